/*
 * Drives the ebook request form inside MainActivity, reached through the drawer, covering local
 * validation, a successful send and failures. Each send resets the toast shadow, taps the send
 * button and waits for a toast, so results are read as toast texts. A successful send is checked
 * in three ways: the thank-you view, the EBOOK_SENT preference, and the JSON the backend recorded.
 * The last test holds the backend, so its reply arrives only after the user has left the screen.
 */
package pl.talradex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pl.talradex.mobile.ui.ebook.EbookFragment;

public class EbookTest extends AppTestCase {

    private static MainActivity openEbook() {
        MainActivity activity = App.start().get();
        App.open(activity, R.id.nav_ebook);
        return activity;
    }

    private static void fill(MainActivity activity, String firstName, String lastName, String email, String phone) {
        ((EditText) activity.findViewById(R.id.firstName)).setText(firstName);
        ((EditText) activity.findViewById(R.id.lastName)).setText(lastName);
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.phoneNumber)).setText(phone);
    }

    /** Taps send and returns the toast it leads to. */
    private static String send(MainActivity activity) {
        // Resetting first keeps a toast from an earlier send from ending the wait.
        ShadowToast.reset();
        activity.findViewById(R.id.ebookSend).performClick();
        App.waitUntil("a toast", () -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void emptyFieldsAreRefusedInOrder() {
        MainActivity activity = openEbook();
        // Each step fills one more field, so the message names the first empty field in the order
        // first name, last name, e-mail, phone.
        fill(activity, "", "", "", "");
        assertEquals("Podaj swoje imię!", send(activity));
        fill(activity, "Jan", "", "", "");
        assertEquals("Podaj swoje nazwisko!", send(activity));
        fill(activity, "Jan", "Nowak", "", "");
        assertEquals("Podaj adres e-mail!", send(activity));
        fill(activity, "Jan", "Nowak", "jan@shop-app.example", "");
        assertEquals("Podaj numer telefonu!", send(activity));
    }

    @Test
    public void sentRequestIsRememberedAndThanked() {
        MainActivity activity = openEbook();
        // The backend's list of requests outlives single tests, so its size before sending marks
        // the index this request will take.
        int before = App.backend().ebookRequests.size();
        fill(activity, "Jan", "Nowak", "jan@shop-app.example", "500600700");

        activity.findViewById(R.id.ebookSend).performClick();
        // A successful send shows no toast, so the wait is on the thank-you view instead.
        App.waitUntil("the thank-you view", () -> activity.findViewById(R.id.completed_ebook).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.findViewById(R.id.ebook_start).getVisibility());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(EbookFragment.EBOOK_SENT, false));
        // Reads the body as the backend received it, which checks the serialized JSON keys and
        // that the rules flag was sent as true.
        JsonObject sent = App.backend().ebookRequests.get(before);
        assertEquals("Jan", sent.get("first_name").getAsString());
        assertEquals("500600700", sent.get("phone_number").getAsString());
        assertTrue(sent.get("rules_accepted").getAsBoolean());

        // Leaving and reopening creates the ebook screen anew, and it still opens on the thank-you
        // view.
        App.open(activity, R.id.nav_pdfs);
        App.open(activity, R.id.nav_ebook);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.completed_ebook).getVisibility());
    }

    @Test
    public void invalidFieldsAndOtherFailuresHaveTheirOwnMessages() {
        MainActivity activity = openEbook();
        fill(activity, "Jan", "Nowak", "not-an-address", "500600700");
        // A malformed address passes the local empty-field checks, and the refusal comes back from
        // the backend with a message different from the one for a failed connection.
        assertEquals("Wypełnij poprawnie wszystkie pola!", send(activity));

        fill(activity, "Jan", "Nowak", "jan@shop-app.example", "500600700");
        assertEquals("Wystąpił błąd! Spróbuj ponownie później.", App.unreachable(() -> send(activity)));
        // After a failure the form stays on its start view, so the user can send again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ebook_start).getVisibility());
    }

    @Test
    public void failureArrivingAfterTheUserLeftIsStillShown() {
        MainActivity activity = openEbook();
        fill(activity, "Jan", "Nowak", "not-an-address", "500600700");
        // Kept so the wait below can tell when this fragment instance is no longer added.
        Fragment ebook = App.screen(activity);
        ShadowToast.reset();

        // The backend holds the request until this block returns, so its reply cannot arrive
        // before the user has left the screen.
        App.held(() -> {
            activity.findViewById(R.id.ebookSend).performClick();
            // Dismisses the dialog the tap opened, so the drawer can be used while the request is
            // still pending.
            ShadowDialog.getLatestDialog().cancel();
            App.open(activity, R.id.nav_pdfs);
            // Waiting until the fragment is detached makes sure the failure reply lands after the
            // screen is gone.
            App.waitUntil("the ebook screen to close", () -> !ebook.isAdded());
        });

        // The toast still appears, so the failure is shown even though the fragment that sent the
        // request is no longer added.
        App.waitUntil("a toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Wypełnij poprawnie wszystkie pola!", ShadowToast.getTextOfLatestToast());
    }
}
