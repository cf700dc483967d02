// Stand-in for a library-internal type (Glide write lock) used only by TaskController's library branches.
package u2;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class c_2 {

    public final Lock a = new ReentrantLock();
    public int b;
}
