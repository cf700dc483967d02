// Stand-in for a library-internal type (RxJava inner observer) used only by ActionHandler's library branches.
package s7;

public class b {

    public Object r;
}
