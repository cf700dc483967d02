// Stand-in for a library-internal type (media3 constants) used only by ActionHandler's library branches.
package k0;

import java.util.UUID;

public class g_2 {

    public static final UUID a = new UUID(0L, 0L);
}
