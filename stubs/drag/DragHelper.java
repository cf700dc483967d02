// Stand-in for a library-internal type (androidx ViewDragHelper) used only by TrailerLoader's library branches.
package drag;

public class DragHelper {

    public boolean keepSettling() {
        return false;
    }
}
