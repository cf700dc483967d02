// Stand-in for a library-internal type (name and value pair) used only by ActionHandler's library branches.
package Q4;

public class d_2 {

    public final String name;
    public final W4.a_2 value;

    public d_2(String name, W4.a_2 value) {
        this.name = name;
        this.value = value;
    }
}
