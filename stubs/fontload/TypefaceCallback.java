// Stand-in for the androidx.core font callback (exact class unclear): told the loaded typeface.
package fontload;

import android.graphics.Typeface;

public interface TypefaceCallback {

    void onTypefaceReady(Typeface typeface);
}
