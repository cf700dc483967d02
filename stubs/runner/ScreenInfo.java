// Stand-in for a library-internal type (measurement screen info) used only by TrailerLoader's library branches.
package runner;

public class ScreenInfo {

    public long screenId;
    public String screenName;
    public String screenClass;
}
