// Stand-in for a library's unchecked wrapper of a checked exception (minified name).
package E7;

public final class c_2 extends RuntimeException {

    public final int code;

    public c_2(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
