// Stand-in for the count callback interface that MultiCallback implements (its onSelect).
package util;

public interface CountListener {

    void onSelect(int count);
}
