// Stand-in for a library-internal type (media3 API 32 audio attributes helper) used only by ActionHandler's library branches.
package k0;

import android.media.AudioAttributes;

public class d_2 {

    public static void a(AudioAttributes.Builder builder, int behavior) {
        builder.setSpatializationBehavior(behavior);
    }
}
