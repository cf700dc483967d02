// Stand-in for a library-internal type (phenotype flag holder) used only by TrailerLoader's library branches.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public class I4_2 {

    public static final Supplier<L4_2> r = L4_2::new;
}
