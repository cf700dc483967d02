// Stand-in for a library-internal interface (media3 manifest parser) used only by TaskController's library branches.
package L0;

import android.net.Uri;

import java.io.IOException;

public interface q_2 {

    Object d(Uri uri, p0.j options) throws IOException;
}
