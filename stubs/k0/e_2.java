// Stand-in for a library-internal type (media3 audio attributes) used only by ActionHandler's library branches.
package k0;

public class e_2 {

    public int a;
    public int b;
}
