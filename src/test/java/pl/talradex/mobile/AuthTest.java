/*
 * Exercises AuthActivity in its login, registration and password-reset modes against the test
 * backend, starting each activity in one mode through the EXTRA_MODE extra. Text goes straight
 * into the EditTexts and the main button is tapped. submit then waits until the activity finishes
 * or an alert appears, and returns the alert's message, or null if none appeared. Success is
 * checked through the stored tokens and failures through the exact alert text. App.unreachable and
 * App.answering swap the shared HTTP client to force a failed connection or an unexpected reply.
 */
package pl.talradex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import pl.talradex.mobile.api.Api;
import pl.talradex.mobile.ui.shops.models.Shop;

public class AuthTest extends AppTestCase {

    /**
     * Makes sure the backend is running before setup() builds and resumes the activity.
     */
    private static AuthActivity open(int mode) {
        App.backend();
        // The mode travels as an int extra, the same way the profile screen's buttons pass it.
        return Robolectric.buildActivity(AuthActivity.class, new Intent().putExtra(AuthActivity.EXTRA_MODE, mode)).setup().get();
    }

    private static void type(AuthActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String title(AuthActivity activity) {
        return ((TextView) activity.findViewById(R.id.authTitle)).getText().toString();
    }

    /** The message of the last alert shown, leaving out progress dialogs. */
    private static String alert() {
        // Walks every shown dialog and keeps the last match, so a newer alert replaces an older
        // one. ProgressDialog is excluded explicitly because it extends AlertDialog.
        String message = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
                message = shadowOf((AlertDialog) dialog).getMessage().toString();
            }
        }
        return message;
    }

    /** Taps the main button and waits for the activity to close or an alert to tell the result. */
    private static String submit(AuthActivity activity) {
        // Clearing the list of shown dialogs first means alert() sees only dialogs caused by this
        // tap, not by earlier submits in the same test.
        ShadowDialog.reset();
        activity.findViewById(R.id.authMainAction).performClick();
        // Either outcome ends the wait. A success that finishes the activity without an alert
        // makes submit return null.
        App.waitUntil("the answer", () -> activity.isFinishing() || alert() != null);
        return alert();
    }

    @Test
    public void loginWithAnAccountStoresTheSessionAndCloses() {
        AuthActivity activity = open(AuthActivity.MODE_LOGIN);
        type(activity, R.id.authEmail, "demo@shop-app.example");
        type(activity, R.id.authPassword, "demo1234");

        // Null means no alert was shown at all, not even an error.
        assertNull(submit(activity));

        assertTrue(activity.isFinishing());
        assertNotNull(Api.accessToken(activity));
        assertNotNull(Api.refreshToken(activity));
    }

    @Test
    public void loginSaysWhenCredentialsAreWrongOrTheRequestFails() {
        AuthActivity activity = open(AuthActivity.MODE_LOGIN);
        type(activity, R.id.authEmail, "demo@shop-app.example");
        type(activity, R.id.authPassword, "wrong");

        assertEquals("Podaj poprawny login i/lub hasło!", submit(activity));
        assertFalse(activity.isFinishing());

        // A closed port makes the request itself fail, and an HTML page sent with status 200 is a
        // reply that is not the expected login answer. Both end in the same generic login error,
        // which differs from the wrong-credentials message above.
        assertEquals("Wystąpił błąd przy próbie logowania!", App.unreachable(() -> submit(activity)));
        assertEquals("Wystąpił błąd przy próbie logowania!", App.answering("<html>Login</html>", () -> submit(activity)));
        // None of the three failed attempts left a session behind.
        assertNull(Api.accessToken(activity));
    }

    @Test
    public void registrationWithTheFormLogsInAndPolishLettersReachTheBackend() {
        AuthActivity activity = open(AuthActivity.MODE_REGISTER);
        Spinner shops = activity.findViewById(R.id.authShop);
        // Item 0 is a placeholder entry, so more than one item means the shops have arrived from
        // the backend.
        App.waitUntil("the shop list", () -> shops.getAdapter().getCount() > 1);
        assertEquals("Wybierz sklep", shops.getAdapter().getItem(0).toString());
        type(activity, R.id.authFirstName, "Ewa");
        type(activity, R.id.authLastName, "Lis");
        String email = "ewa" + System.nanoTime() + "@shop-app.example";
        type(activity, R.id.authEmail, email);
        // The password contains non-ASCII letters, so the logins at the end prove the backend
        // stored the same characters the user typed.
        type(activity, R.id.authPassword, "hasło żółć");
        type(activity, R.id.authPhone, "600700800");
        // Position 2 picks a real shop, which the next line confirms by its positive id.
        shops.setSelection(2);
        assertTrue(((Shop) shops.getSelectedItem()).id > 0);
        // Tapping an agreement's text toggles its checkbox, so agreements 1, 2 and 4 are ticked
        // and agreement 3 is left off.
        for (int id : new int[]{R.id.agreement_txt1, R.id.agreement_txt2, R.id.agreement_txt4}) {
            activity.findViewById(id).performClick();
        }

        assertNull(submit(activity));

        assertTrue(activity.isFinishing());
        assertNotNull(Api.accessToken(activity));
        // The credentials are first posted straight to the token endpoint and then typed into a
        // fresh login form, so both the raw API and the app's own login must accept the stored
        // password.
        String credentials = "{\"username\": \"" + email + "\", \"password\": \"hasło żółć\"}";
        assertTrue(App.post("backend/auth/token/", credentials).contains("access_token"));
        AuthActivity login = open(AuthActivity.MODE_LOGIN);
        type(login, R.id.authEmail, email);
        type(login, R.id.authPassword, "hasło żółć");
        assertNull(submit(login));
    }

    @Test
    public void registrationErrorsAreShownInPolishAndThePlaceholderShopIsSentAsNull() {
        AuthActivity activity = open(AuthActivity.MODE_REGISTER);
        type(activity, R.id.authLastName, "Lis");
        type(activity, R.id.authEmail, "demo@shop-app.example");
        type(activity, R.id.authPassword, "haslo123");
        type(activity, R.id.authPhone, "600700800");
        activity.findViewById(R.id.agreement_txt2).performClick();

        // All errors come in one alert, one per line.
        List<String> errors = Arrays.asList(submit(activity).split("\n"));

        // Local checks and the backend's own text are mixed in this order: the missing first name,
        // the backend's duplicate-user message, then the two agreements left unticked. Agreement 2
        // was ticked and so is absent. No shop error appears even though no shop was chosen.
        assertEquals(List.of("Pole imię jest wymagane!", "A user with that username already exists.", "Brak zgody 1!", "Brak zgody 4!"), errors);
        // A reply that holds only an email field error yields the generic registration message,
        // not the field's own text.
        assertEquals("Wystąpił błąd przy próbie zarejestrowania!",
                App.answering("{\"email\": \"Enter a valid email address.\"}", () -> submit(activity)));
        assertFalse(activity.isFinishing());
        assertNull(Api.accessToken(activity));
    }

    @Test
    public void passwordResetRefusesAnEmptyAddressAndReturnsToLoginAfterTheMail() {
        AuthActivity activity = open(AuthActivity.MODE_PASSWORD);
        // Blanks alone count as empty, so the address is checked after trimming.
        type(activity, R.id.authEmail, "   ");
        assertEquals("Podaj swój adres email w celu wysłania maila do resetu hasła!", submit(activity));
        assertEquals(1, ShadowDialog.getShownDialogs().size()); // no request was made

        type(activity, R.id.authEmail, "nobody@shop-app.example");
        assertEquals("Wystąpił błąd przy próbie resetu hasła!", submit(activity));
        // After a failed reset the activity stays on the reset form; only the success below
        // switches back to the login title.
        assertEquals("Resetowanie hasła", title(activity));

        type(activity, R.id.authEmail, "demo@shop-app.example");
        assertEquals("Link do resetu hasła został wysłany. Postępuj zgodnie z instrukcjami!", submit(activity));
        assertEquals("Logowanie", title(activity));
    }

    @Test
    public void linksSwitchFormsBackReturnsToTheFirstFormAndAgreementTextsToggleTheirBoxes() {
        AuthActivity activity = open(AuthActivity.MODE_LOGIN);
        assertEquals("Logowanie", title(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.authFirstName).getVisibility());

        activity.findViewById(R.id.authRegister).performClick();
        assertEquals("Rejestracja", title(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.authFirstName).getVisibility());
        CheckBox box = activity.findViewById(R.id.authAgreement3);
        activity.findViewById(R.id.agreement_txt3).performClick();
        assertTrue(box.isChecked());
        activity.findViewById(R.id.agreement_txt3).performClick();
        assertFalse(box.isChecked());

        // Back from a form reached through a link returns to the first form instead of closing.
        // Only back on the first form finishes the activity, as checked at the end.
        activity.onBackPressed();
        assertEquals("Logowanie", title(activity));
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.authForgotPassword).performClick();
        assertEquals("Resetowanie hasła", title(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.authPassword).getVisibility());
        activity.onBackPressed();
        assertEquals("Logowanie", title(activity));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
