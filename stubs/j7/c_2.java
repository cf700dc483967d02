// Stand-in for a library-internal type (RxJava composite disposable) used only by ActionHandler's library branches.
package j7;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    public final List<b> items = new ArrayList<>();

    public boolean e(b disposable) {
        return items.add(disposable);
    }
}
