// Stand-in for a library-internal interface (unclear measurement callback) used only by TaskController's library branches.
package com.google.android.gms.internal.measurement;

public interface C_2 {

    c5.n_2 k(o_2 values);
}
