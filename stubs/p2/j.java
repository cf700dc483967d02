// Stand-in for a library-internal interface (Glide resource encoder) used only by TaskController's library branches.
package p2;

import java.io.File;

public interface j {

    boolean p(Object resource, File file, g_2 options);

    int w(g_2 options);
}
