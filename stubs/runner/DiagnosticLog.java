// Stand-in for a library-internal type (measurement log) used only by TrailerLoader's library branches.
package runner;

import android.util.Log;

public class DiagnosticLog {

    public final LogChannel error = new LogChannel(Log.ERROR);
    public final LogChannel warning = new LogChannel(Log.WARN);
    public final LogChannel info = new LogChannel(Log.INFO);
    public final LogChannel debug = new LogChannel(Log.DEBUG);
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);
    public final LogChannel notice = new LogChannel(Log.WARN);
}
