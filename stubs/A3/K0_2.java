// Stand-in for a library-internal type (AppCompat delayed submenu hover runnable) used only by ActionHandler's library branches.
package A3;

public class K0_2 implements Runnable {

    public final Object owner;
    public final Object next;
    public final Object item;
    public final Object menu;
    public final int kind;

    public K0_2(Object owner, Object next, Object item, Object menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
