// Stand-in for a library-internal type (phenotype flag gate) used only by TrailerLoader's library branches.
package com.google.android.gms.internal.measurement;

public class k4_2 {

    public static void a() {
    }
}
