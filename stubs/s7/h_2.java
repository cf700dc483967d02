// Stand-in for a library-internal type (RxJava zip holder) used only by ActionHandler's library branches.
package s7;

public class h_2 {

    public Object s;
}
