// Stand-in for a library-internal interface (Glide resource) used only by TaskController's library branches.
package s2;

public interface B_2 {

    Object get();
}
