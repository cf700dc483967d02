// Stand-in for a library-internal type (kotlin Result) used only by TrailerLoader's library branches.
package results;

public class Results {

    public static Object failure(Throwable error) {
        return new Failure(error);
    }

    public static final class Failure {
        public final Throwable error;

        Failure(Throwable error) {
            this.error = error;
        }
    }
}
