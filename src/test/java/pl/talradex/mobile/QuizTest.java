/*
 * Drives the contest screen of MainActivity against the backend, whose quiz JSON the tests edit
 * through App.backend().quiz. Each test opens the contest drawer entry, waits, and reads which of
 * the five contest panels is visible. The flows covered are the login prompt, QR scanning gated by
 * the contest code, answering and moving between questions, the summary with score, time and
 * position, an ended contest, activity recreation during the download, and a quiz not yet started,
 * which sends the user to the newsletters. Tests that move the quiz window rely on
 * restoreQuizWindow to put it back.
 */
package pl.talradex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButton;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import pl.talradex.mobile.api.Api;
import pl.talradex.mobile.ui.pdfs.PdfFragment;
import pl.talradex.mobile.ui.quiz.QuizFragment;

public class QuizTest extends AppTestCase {
    /**
     * The QR contents expected to unlock the start panel, also sent as the quiz identifier when an
     * answer is posted directly through Api.
     */
    private static final String CODE = "TALRADEX-KONKURS-2026";

    /**
     * The quiz JSON belongs to the backend shared by all tests, so a window moved by one test
     * would carry into the next; -7 and 14 are the values the other tests rely on for a running
     * quiz.
     */
    @After
    public void restoreQuizWindow() {
        App.backend().quiz.addProperty("valid_from_days", -7);
        App.backend().quiz.addProperty("valid_to_days", 14);
    }

    private static MainActivity openContest() {
        MainActivity activity = App.start().get();
        App.open(activity, R.id.nav_contest);
        // The wait ends when any contest panel is visible or when navigation has left
        // QuizFragment, so the not-running case, which leaves for the newsletters without showing
        // a panel, returns instead of timing out.
        App.waitUntil("the quiz", () -> shown(activity) != 0 || !(contentOf(activity) instanceof QuizFragment));
        return activity;
    }

    /** The fragment now in the navigation host's container. */
    private static Object contentOf(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        // The NavHostFragment keeps its current destination in its child fragment manager under
        // the same container id, so the lookup is repeated one level down.
        return host.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
    }

    /** The one contest panel shown, or 0. */
    private static int shown(MainActivity activity) {
        // Panels are checked in this order and the first visible one is returned; findViewById
        // gives null while the quiz layout is not inflated, which counts as no panel.
        for (int panel : new int[]{R.id.contest_login, R.id.contest_scan_qr_code, R.id.contest_start, R.id.contest_question, R.id.contest_summary}) {
            if (activity.findViewById(panel) != null && activity.findViewById(panel).getVisibility() == View.VISIBLE) {
                return panel;
            }
        }
        return 0;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void scan(MainActivity activity, String contents) {
        activity.findViewById(R.id.contest_scan_qr_code_button).performClick();
        // The scan button must start CaptureActivity for a result; Robolectric records the request
        // instead of launching it, and receiveResult feeds back the scanned text under
        // Intents.Scan.RESULT.
        Intent scanner = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, contents));
        // App.idle then lets work posted by the result handling run before callers check the
        // panel.
        App.idle();
    }

    private static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static int colour(MainActivity activity, int id) {
        return ((Button) activity.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void loggedOutUserIsAskedToLogIn() {
        MainActivity activity = openContest();

        assertEquals(R.id.contest_login, shown(activity));
        assertEquals("Konkurs wiedzy ogrodniczej", text(activity, R.id.contest_login_title));
        tap(activity, R.id.contest_login_button);
        assertEquals(AuthActivity.MODE_LOGIN, shadowOf(activity).getNextStartedActivity().getIntExtra(AuthActivity.EXTRA_MODE, -1));
    }

    @Test
    public void scanStartAnswerAndFinishShowsTheScore() {
        App.login(RuntimeEnvironment.getApplication());
        MainActivity activity = openContest();
        assertEquals(R.id.contest_scan_qr_code, shown(activity));

        // A wrong code must leave the scan panel in place; only CODE moves on to the start panel.
        scan(activity, "SOME-OTHER-CODE");
        assertEquals(R.id.contest_scan_qr_code, shown(activity));
        scan(activity, CODE);
        assertEquals(R.id.contest_start, shown(activity));
        assertEquals("Konkurs wiedzy ogrodniczej", text(activity, R.id.contest_start_title));

        tap(activity, R.id.contest_start_button);
        assertEquals(R.id.contest_question, shown(activity));
        assertEquals("1. Kiedy najlepiej sadzić cebule tulipanów?", text(activity, R.id.contest_question_question));
        assertEquals("B) Jesienią", text(activity, R.id.contest_question_ans_b));
        // The first question has fewer than four answers, so its D button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.contest_question_ans_d).getVisibility());
        assertEquals("Następne", text(activity, R.id.contest_question_next));
        tap(activity, R.id.contest_question_ans_b);
        // A chosen answer's text takes talradex_color while unchosen ones keep another colour;
        // that colour must also differ from the button's background tint in its current drawable
        // state.
        int chosen = activity.getColor(R.color.talradex_color);
        assertEquals(chosen, colour(activity, R.id.contest_question_ans_b));
        assertTrue(chosen != colour(activity, R.id.contest_question_ans_a));
        MaterialButton answer = activity.findViewById(R.id.contest_question_ans_b);
        assertTrue("the chosen answer's text shows on its button", chosen != answer.getBackgroundTintList().getColorForState(answer.getDrawableState(), 0));

        tap(activity, R.id.contest_question_next);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contest_question_ans_e).getVisibility());
        tap(activity, R.id.contest_question_ans_a);
        tap(activity, R.id.contest_question_next);
        // On the last question the next button reads Zakończ instead of Następne; stepping back to
        // question two must still show A as chosen, so each question keeps its own answer.
        assertEquals("Zakończ", text(activity, R.id.contest_question_next));
        assertEquals(View.GONE, activity.findViewById(R.id.contest_question_ans_d).getVisibility());
        tap(activity, R.id.contest_question_prev);
        assertEquals(chosen, colour(activity, R.id.contest_question_ans_a));
        tap(activity, R.id.contest_question_next);
        tap(activity, R.id.contest_question_ans_c);
        tap(activity, R.id.contest_question_next);

        // Finishing sends the answers and the summary appears only after the reply, hence the
        // wait. 3/3 means B, A and C all match the key; the time is a few seconds, so only its
        // 00:0 prefix is fixed.
        App.waitUntil("the summary", () -> shown(activity) == R.id.contest_summary);
        assertEquals("Dziękujemy za udział w konkursie!", text(activity, R.id.contest_summary_title));
        assertEquals("3/3", text(activity, R.id.contest_summary_result_text));
        assertTrue(text(activity, R.id.contest_summary_time_text).matches("00:0\\d"));
        assertEquals("1", text(activity, R.id.contest_summary_position_text));
        assertEquals("Gratulacje!!!", text(activity, R.id.contest_summary_subtitle));
    }

    @Test
    public void answeredContestShowsTheResultEvenAfterItEnded() {
        App.login(RuntimeEnvironment.getApplication());
        // The answer is posted through Api before the screen opens: DDD scores 0 of 3 here, and
        // the fill time 125400 ms is 125.4 s, shown as 02:05 once cut to whole seconds.
        Api.sendQuizAnswer(RuntimeEnvironment.getApplication(), CODE, "DDD", 125400L, null);
        // The reply is cached under the quiz path, so the cache file appearing marks the answer as
        // stored.
        App.waitUntil("the answer", () -> Api.getCacheFileName(RuntimeEnvironment.getApplication(), "backend/quiz/main/").exists());
        // Ending the contest only after answering checks that the summary still shows the stored
        // result rather than the ended message.
        App.backend().quiz.addProperty("valid_to_days", -3);

        MainActivity activity = openContest();

        assertEquals(R.id.contest_summary, shown(activity));
        assertEquals("0/3", text(activity, R.id.contest_summary_result_text));
        assertEquals("02:05", text(activity, R.id.contest_summary_time_text));
        // The position is not fixed in this test, so only its range is checked and the subtitle
        // must match it: 1 gives Gratulacje!!!, anything higher gives Nie udało Ci się wygrać.
        assertTrue(Integer.parseInt(text(activity, R.id.contest_summary_position_text)) >= 1);
        assertEquals(text(activity, R.id.contest_summary_position_text).equals("1") ? "Gratulacje!!!" : "Nie udało Ci się wygrać.",
                text(activity, R.id.contest_summary_subtitle));
    }

    @Test
    public void endedContestSaysSo() {
        App.login(RuntimeEnvironment.getApplication());
        // The contest ended two days ago; the summary panel must carry the ended title and hide
        // its result block.
        App.backend().quiz.addProperty("valid_to_days", -2);

        MainActivity activity = openContest();

        assertEquals(R.id.contest_summary, shown(activity));
        assertEquals("Konkurs zakończył się!", text(activity, R.id.contest_summary_title));
        assertEquals(View.GONE, activity.findViewById(R.id.contest_summary_result).getVisibility());
    }

    @Test
    public void screenRecreatedWhileTheQuizDownloadsShowsIt() {
        ActivityController<MainActivity> app = App.start();
        // The activity is recreated while the contest screen's download is still under way;
        // afterwards the restored QuizFragment must still show a panel, here the login panel since
        // no one is logged in.
        App.held(() -> {
            App.open(app.get(), R.id.nav_contest);
            App.sent();
            app.recreate();
            App.idle();
        });
        MainActivity activity = app.get();

        App.waitUntil("the quiz", () -> shown(activity) == R.id.contest_login);
        assertTrue(contentOf(activity) instanceof QuizFragment);
    }

    @Test
    public void noRunningQuizClosesToTheNewsletters() {
        // A quiz that begins in three days is not running, so opening the contest entry must land
        // on PdfFragment.
        App.backend().quiz.addProperty("valid_from_days", 3);

        MainActivity activity = openContest();

        assertTrue(contentOf(activity) instanceof PdfFragment);
    }
}
