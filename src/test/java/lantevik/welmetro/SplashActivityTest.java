/*
 * Launches the splash screen and checks that, with no purchase code, start-up stops at the licence
 * check. The refusal text becomes visible, the spinner hides and no next screen is started.
 */
package lantevik.welmetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lantevik.welmetro.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestBase {

    @Test
    public void startReachesLicenceCheckAndShowsRefusal() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.tv_splash_status);
        waitFor(() -> status.getVisibility() == View.VISIBLE);
        assertEquals("Purchase code is missing.", status.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.pb_splash).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
