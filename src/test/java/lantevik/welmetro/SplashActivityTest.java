package lantevik.welmetro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lantevik.welmetro.activity.SplashActivity;
import server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startServers() {
        System.setProperty("welmetro.local", "http://127.0.0.1:" + StubServers.start());
    }

    @AfterClass
    public static void stopServers() {
        StubServers.stop();
    }

    @Test
    public void startReachesLicenceCheckAndShowsRefusal() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.tv_splash_status);
        for (int i = 0; i < 100 && status.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("Purchase code is missing.", status.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.pb_splash).getVisibility());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
