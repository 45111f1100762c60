/*
 * Starts MainActivity under Robolectric for each test and reaches the profile, settings and
 * contact screens through the drawer with App.open. The profile test goes from logged out to
 * logged in and back, checking which box is shown at each step. App.login stores a session
 * directly, and the screen shows it only once it has been reopened. The other tests check that a
 * stored preference stays in step with its checkbox drawable, and read the started intents back
 * from the activity's shadow.
 */
package pl.talradex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import pl.talradex.mobile.api.Api;

/** Profile, settings and contact screens. */
public class AccountScreensTest extends AppTestCase {

    /**
     * Searches the whole activity by id, so it throws a NullPointerException if the current screen
     * has no such view.
     */
    private static int visibility(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void profileOffersLoginAndRegisterWhileLoggedOutAndLogoutWhileLoggedIn() {
        MainActivity activity = App.start().get();
        App.open(activity, R.id.nav_profile);
        assertEquals(View.VISIBLE, visibility(activity, R.id.activity_settings_login_register_box));
        assertEquals(View.GONE, visibility(activity, R.id.activity_settings_logout));

        activity.findViewById(R.id.activity_settings_register).performClick();
        // getNextStartedActivity returns the oldest started intent not yet read and removes it, so
        // the login click below is checked against its own intent.
        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), register.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of matching a real mode.
        assertEquals(AuthActivity.MODE_REGISTER, register.getIntExtra(AuthActivity.EXTRA_MODE, -1));
        activity.findViewById(R.id.activity_settings_login).performClick();
        assertEquals(AuthActivity.MODE_LOGIN, shadowOf(activity).getNextStartedActivity().getIntExtra(AuthActivity.EXTRA_MODE, -1));

        // back from a login, the screen resumes and follows the stored session
        App.login(activity);
        // Moving to another screen and back shows the profile screen again, and only then does it
        // reflect the session that App.login stored.
        App.open(activity, R.id.nav_pdfs);
        App.open(activity, R.id.nav_profile);
        assertEquals(View.GONE, visibility(activity, R.id.activity_settings_login_register_box));
        assertEquals(View.VISIBLE, visibility(activity, R.id.activity_settings_logout));

        activity.findViewById(R.id.activity_settings_logout).performClick();
        // Logout is checked both in storage, where no access token is left, and in the layout.
        assertNull(Api.accessToken(activity));
        assertEquals(View.VISIBLE, visibility(activity, R.id.activity_settings_login_register_box));
    }

    @Test
    public void notificationsRowTogglesTheStoredFlagAndItsCheckbox() {
        MainActivity activity = App.start().get();
        App.open(activity, R.id.nav_settings);
        TextView row = activity.findViewById(R.id.notifications);
        // The row starts checked; checkbox() compares the resource the right-hand drawable was
        // created from.
        assertEquals(R.drawable.checkbox_on, checkbox(row));

        row.performClick();
        // The default passed is the opposite of the expected value, so the check also fails if the
        // key was never written.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("notifications_enabled", true));
        assertEquals(R.drawable.checkbox_off, checkbox(row));

        row.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("notifications_enabled", false));
        assertEquals(R.drawable.checkbox_on, checkbox(row));
    }

    private static int checkbox(TextView row) {
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right-hand
        // drawable.
        Drawable right = row.getCompoundDrawables()[2];
        return shadowOf(right).getCreatedFromResId();
    }

    @Test
    public void contactRowsOpenMailAndDialer() {
        MainActivity activity = App.start().get();
        App.open(activity, R.id.nav_contact);

        activity.findViewById(R.id.talradex_email).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The expected URI is built from the same string resource as the fragment's, so the check
        // holds whatever address the resource gives.
        assertEquals("mailto:" + RuntimeEnvironment.getApplication().getString(R.string.talradex_email), mail.getDataString());

        activity.findViewById(R.id.talradex_phone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // getSchemeSpecificPart drops the tel: prefix and leaves only the number to compare with
        // the resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.talradex_phone), dial.getData().getSchemeSpecificPart());
    }
}
