// Stand-in for a library-internal type (measurement initialization params) used only by TrailerLoader's library branches.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class e0_2 {

    public Bundle w;
    public String u;
}
