// Stand-in for a library-internal type (Glide registry entry) used only by TaskController's library branches.
package H2;

public class c_2 {

    public Class a;
    public Class b;
}
