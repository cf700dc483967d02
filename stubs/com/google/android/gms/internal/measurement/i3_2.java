// Stand-in for a library-internal type (phenotype flag gate) used only by TrailerLoader's library branches.
package com.google.android.gms.internal.measurement;

public class i3_2 {

    public static void a() {
    }
}
