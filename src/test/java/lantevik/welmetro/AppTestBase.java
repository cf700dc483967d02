package lantevik.welmetro;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import server.StubServers;

/** Starts the stand-in servers on 127.0.0.1 and points the app's fixed hosts at them. */
public abstract class AppTestBase {

    public static String panel;

    @BeforeClass
    public static void startServers() throws Exception {
        panel = "http://127.0.0.1:" + StubServers.start();
        System.setProperty("welmetro.local", panel);
    }

    @AfterClass
    public static void stopServers() {
        StubServers.stop();
    }

    /** Runs the main looper until the condition holds (background tasks post back to it). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in panel's demo account, signed in as the login saves it (commit() it). */
    public static SharedPreferences.Editor signedIn() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("setting_welmetro", 0).edit().putBoolean("is_logged", true)
                .putString("login_type", "xtream").putString("server_url", panel).putString("username", "demo").putString("password", "demo123");
    }

    /** Every view with this id under root. */
    public static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }
}
