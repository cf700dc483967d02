// Stand-in for a library-internal type (measurement session tracker) used only by TrailerLoader's library branches.
package runner;

public class SessionTracker {

    public final Timer timer = new Timer();

    public static class Timer {
        public long startMillis;

        public void reset() {
            startMillis = System.currentTimeMillis();
        }
    }
}
