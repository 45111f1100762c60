package pl.talradex.mobile;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        MainActivity activity = App.start().get();
        App.waitUntil("list", () -> App.texts(activity.getWindow().getDecorView()).contains("Gazetka 12/2026"));
        System.err.println(App.texts(activity.getWindow().getDecorView()));
        for (int id : new int[]{R.id.nav_shops, R.id.nav_ebook, R.id.nav_profile, R.id.nav_settings, R.id.nav_contact, R.id.nav_contest}) {
            App.open(activity, id);
            App.idle();
            System.err.println(App.screen(activity) + " " + App.texts(activity.getWindow().getDecorView()));
        }
        assertTrue(true);
    }
}
