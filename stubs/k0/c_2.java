// Stand-in for a library-internal type (media3 API 29 audio attributes helper) used only by ActionHandler's library branches.
package k0;

import android.media.AudioAttributes;

public class c_2 {

    public static void a(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }
}
