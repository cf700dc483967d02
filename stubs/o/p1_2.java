// Stand-in for a library-internal type (Glide engine factory providers) used only by ActionHandler's library branches.
package o;

public class p1_2 {

    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
}
