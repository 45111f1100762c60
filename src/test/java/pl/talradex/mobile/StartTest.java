/*
 * Checks what MainActivity does on start and how its drawer navigates. On start, Firebase and the
 * Facebook SDK must be initialised, notifications enabled by default and subscribed to the
 * fcm_topic_android topic, and the newsletters screen shown first. Further tests check that a
 * stored notification choice survives start, that the contest entry stays hidden for a quiz that
 * has not begun, and that each drawer entry opens its fragment while the back entry closes the
 * drawer.
 */
package pl.talradex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.FacebookSdk;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import pl.talradex.mobile.api.Api;
import pl.talradex.mobile.ui.contact.ContactFragment;
import pl.talradex.mobile.ui.ebook.EbookFragment;
import pl.talradex.mobile.ui.pdfs.PdfFragment;
import pl.talradex.mobile.ui.profile.ProfileFragment;
import pl.talradex.mobile.ui.quiz.QuizFragment;
import pl.talradex.mobile.ui.settings.SettingsFragment;
import pl.talradex.mobile.ui.shops.ShopsFragment;

public class StartTest extends AppTestCase {

    private static MenuItem contestEntry(MainActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_contest);
    }

    @Test
    public void startSetsUpServicesAndShowsTheNewsletters() {
        MainActivity activity = App.start().get();

        assertNotNull(FirebaseApp.getInstance());
        assertTrue(FacebookSdk.isInitialized());
        // The default of false passed to getBoolean means this passes only if start itself wrote
        // true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("notifications_enabled", false));
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("fcm_topic_android"));
        assertEquals("Gazetki", activity.getSupportActionBar().getTitle().toString());
        assertTrue(App.screen(activity) instanceof PdfFragment);
        App.waitUntil("the shop list cache", () -> Api.getCacheFileName(activity, "backend/shops/list/").exists());
        // The contest entry becomes visible only after the quiz reply arrives, so its visibility
        // is awaited.
        App.waitUntil("the contest entry", () -> contestEntry(activity).isVisible());
    }

    @Test
    public void storedNotificationChoiceIsKept() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so start finds false already stored and must not replace it
        // with its default.
        preferences.edit().putBoolean("notifications_enabled", false).commit();

        App.start();

        assertFalse(preferences.getBoolean("notifications_enabled", true));
    }

    @Test
    public void contestEntryStaysHiddenWhileTheQuizHasNotStarted() {
        // Here the quiz begins in two days; the finally block restores the -7 start the other
        // tests rely on, since the backend's quiz object is shared between tests.
        App.backend().quiz.addProperty("valid_from_days", 2);
        try {
            MainActivity activity = App.start().get();
            App.waitUntil("the quiz cache", () -> Api.getCacheFileName(activity, "backend/quiz/main/").exists());
            // The cache file only shows that the reply arrived; one more idle lets the menu update
            // from it before the entry is checked.
            App.idle();
            assertFalse(contestEntry(activity).isVisible());
        } finally {
            App.backend().quiz.addProperty("valid_from_days", -7);
        }
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndBackEntryClosesTheDrawer() {
        MainActivity activity = App.start().get();
        // entries and screens are parallel arrays: entry i must show fragment screens[i], ending
        // on nav_pdfs so the newsletters are on screen afterwards.
        int[] entries = {R.id.nav_shops, R.id.nav_contest, R.id.nav_ebook, R.id.nav_profile, R.id.nav_settings, R.id.nav_contact, R.id.nav_pdfs};
        Class<?>[] screens = {ShopsFragment.class, QuizFragment.class, EbookFragment.class, ProfileFragment.class,
                SettingsFragment.class, ContactFragment.class, PdfFragment.class};
        for (int i = 0; i < entries.length; i++) {
            App.open(activity, entries[i]);
            assertEquals(screens[i], App.screen(activity).getClass());
        }

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        App.open(activity, R.id.nav_back);
        // The drawer slides shut as it is drawn.
        App.waitUntil("the drawer to close", () -> {
            // Each poll calls computeScroll to move the slide along; once the drawer has shut,
            // PdfFragment must still be on screen.
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        assertTrue(App.screen(activity) instanceof PdfFragment);
    }
}
