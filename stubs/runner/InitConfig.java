// Stand-in for a library-internal type (measurement init config) used only by TrailerLoader's library branches.
package runner;

import com.google.android.gms.internal.measurement.e0_2;

public class InitConfig {

    public long initTime;
    public e0_2 launchParams;
}
