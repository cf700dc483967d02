// Stand-in for a library-internal type (install referrer service proxy) used only by TrailerLoader's library branches.
package com.google.android.gms.internal.measurement;

public class L extends F_2 implements J_2 {
}
