// Stand-in for a library-internal type (RxJava pair function) used only by ActionHandler's library branches.
package s0;

public class c_2 {
}
