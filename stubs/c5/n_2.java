// Stand-in for a library-internal type (unclear request builder) used only by TaskController's library branches.
package c5;

import com.google.android.gms.internal.measurement.o_2;

public interface n_2 {

    n_2 k();

    void p(String key, o_2 values);
}
