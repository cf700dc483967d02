// Stand-in for the count callback interface that MultiCallback implements (its onCountChanged).
package util;

public interface CountListener {

    void onCountChanged(int count);
}
