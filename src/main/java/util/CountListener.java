package util;

/**
 * The screen-count callback that MultiCallback implements (its onSelect).
 */
public interface CountListener {

    void onSelect(int count);
}
