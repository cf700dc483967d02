package lantevik.welmetro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import utils.AppUtils;

/**
 * Rules of the shared core with branches of their own. Favourites (LiveTvTest, MoviesTest,
 * SeriesTest), the "Adult" lock and the encrypted parental password (SettingsTest) are tested
 * through their screens.
 */
public class CoreTest {

    @Test
    public void lockCheckMarksAdultNamesOnly() {
        assertTrue(AppUtils.isLocked("XXX Cinema"));
        assertTrue(AppUtils.isLocked("Movies 18+"));
        assertFalse(AppUtils.isLocked("News"));
        assertFalse(AppUtils.isLocked(null));
    }
}
