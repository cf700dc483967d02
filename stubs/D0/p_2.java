// Stand-in for a library-internal type (Glide decode job factory fields) used only by ActionHandler's library branches.
package D0;

public class p_2 {

    public Object s;
    public Object t;
}
