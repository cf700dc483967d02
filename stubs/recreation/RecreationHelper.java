// Stand-in for a library-internal type (androidx.core ActivityRecreator reflection) used only by TrailerLoader's library branches.
package recreation;

import java.lang.reflect.Method;

public class RecreationHelper {

    public static Method stopWithReasonMethod;
    public static Method stopMethod;
}
