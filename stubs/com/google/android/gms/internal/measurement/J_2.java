// Stand-in for a library-internal type (install referrer service interface) used only by TrailerLoader's library branches.
package com.google.android.gms.internal.measurement;

public interface J_2 {
}
