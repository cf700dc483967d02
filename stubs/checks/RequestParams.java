// Stand-in for the Kotlin runtime's null check (Intrinsics.checkNotNull), reached under minified names.
package checks;

public final class RequestParams {

    public static void requireNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
