package lantevik.welmetro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;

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
}
