// Stand-in for a library-internal type (Glide bitmap resource) used only by TaskController's library branches.
package z2;

import android.graphics.Bitmap;

public class c_2 {

    public final Bitmap bitmap;
    public final t2.a_2 pool;

    public c_2(Bitmap bitmap, t2.a_2 pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }
}
