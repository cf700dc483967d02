package crypto;

import android.os.Build;

public final class BuildInfo {

    public static final int sdkInt = Build.VERSION.SDK_INT;
}
