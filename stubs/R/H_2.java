// Stand-in for a library-internal type (androidx ViewCompat insets) used only by TaskController's library branches.
package R;

import android.view.View;

public class H_2 {

    public static void c(View view) {
        view.requestApplyInsets();
    }
}
