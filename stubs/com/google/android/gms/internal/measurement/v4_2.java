// Stand-in for a library-internal type (phenotype flag holder) used only by TrailerLoader's library branches.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public class v4_2 {

    public static final Supplier<u4_2> r = u4_2::new;
}
