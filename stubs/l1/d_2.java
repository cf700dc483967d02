// Stand-in for a library-internal interface (media3 subtitle) used only by ActionHandler's library branches.
package l1;

import java.util.List;

public interface d_2 {

    int b(long timeUs);

    List v(long timeUs);

    long l(int index);

    int B();
}
