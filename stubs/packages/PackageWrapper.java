// Stand-in for a library-internal type (GMS package manager wrapper) used only by TrailerLoader's library branches.
package packages;

import android.content.Context;

public class PackageWrapper {

    public final Context context;

    public PackageWrapper(Context context) {
        this.context = context;
    }

    public static PackageWrapper forContext(Context context) {
        return new PackageWrapper(context);
    }

    public boolean isInstantApp() {
        return context.getPackageManager().isInstantApp();
    }
}
