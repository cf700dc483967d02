// Stand-in for the nemosofts library's ShimmerFrameLayout: a FrameLayout placeholder shown while a row
// loads (the shimmer animation itself is not drawn).
package androidx.nemosofts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerFrameLayout extends FrameLayout {

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
