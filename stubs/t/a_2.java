// Stand-in for a library-internal type (CardView shadow delegate) used only by TaskController's library branches.
package t;

import android.graphics.Rect;

public class a_2 {

    public final Rect t = new Rect();
    public final Rect s_3 = new Rect();

    public static void a(a_2 box, int left, int top, int right, int bottom) {
    }
}
