/*
 * Logs a caught exception to Logcat at error level under a fixed tag.
 */
package common;

import android.util.Log;

public final class ErrorReporter {

    public static void report(Exception e) {
        Log.e("welmetro", "key store", e);
    }
}
