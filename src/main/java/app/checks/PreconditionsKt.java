/*
 * Holds shared static instances created once when the class loads, plus two argument guards that
 * throw at the call site: one rejects null, the other rejects zero or negative numbers.
 */
package app.checks;

import executor.ThreadExecutor;

import androidx.emoji2.text.l_2;

import cache.ResultCache;

import scheduler.TaskScheduler;

public abstract class PreconditionsKt {
    public static final ThreadExecutor executor = new ThreadExecutor(25);
    public static final l_2 handler = new l_2(1);
    public static final TaskScheduler scheduler = new TaskScheduler(24);
    public static final dispatch.BackgroundDispatcher pool = new dispatch.BackgroundDispatcher(25);
    public static final ResultCache dispatcher = new ResultCache(25);
    public static final TaskScheduler runner = new TaskScheduler(25);

    public static void checkNotNull(Object value, String errorMessage) {
        if (value == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    /**
     * Example: checkPositive(0, "size") throws IllegalArgumentException with the message "size > 0
     * required but it was 0"; 1 and above pass.
     */
    public static void checkPositive(int number, String numberName) {
        if (number <= 0) {
            throw new IllegalArgumentException(numberName + " > 0 required but it was " + number);
        }
    }
}
