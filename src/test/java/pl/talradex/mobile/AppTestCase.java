package pl.talradex.mobile;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs under Robolectric and lets the requests a test leaves in flight finish inside that test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    @After
    public void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            App.idle();
        }
    }
}
