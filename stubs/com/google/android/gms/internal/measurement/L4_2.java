// Stand-in for a library-internal type (phenotype flag values) used only by TrailerLoader's library branches.
package com.google.android.gms.internal.measurement;

public class L4_2 {
}
