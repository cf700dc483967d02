// Stand-in for a library-internal type (unclear measurement value) used only by TaskController's library branches.
package com.google.android.gms.internal.measurement;

public class o_2 {
}
