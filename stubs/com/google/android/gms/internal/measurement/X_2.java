// Stand-in for a library-internal type (bundle receiver interface) used only by TrailerLoader's library branches.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface X_2 {

    void i(Bundle bundle) throws RemoteException;
}
