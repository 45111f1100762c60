/*
 * Tests the newsletter start screen of MainActivity: a ViewPager with two tabs, each page holding
 * a ListView filled from the backend's document list. Helpers wait for a tab's list to have items,
 * read their numbers, and build detached rows through the adapter. cacheList writes a replacement
 * list into the app's cache file and sends the update broadcast. The tests cover filtering and
 * labels, locked rows while logged out, opening a PDF and going back. In the timing cases,
 * App.held delays the backend so a cancelled download or a list refresh overlaps a new download.
 */
package pl.talradex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.nio.file.Files;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import pl.talradex.mobile.api.Api;
import pl.talradex.mobile.ui.pdfs.models.PdfDocument;

public class NewslettersTest extends AppTestCase {

    /** The list of the given tab (0 newsletters, 1 recommended), once the download has filled it. */
    private static ListView list(MainActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.gazetkiPager);
        // The page is taken by child index, so this relies on the pager's children being in tab
        // order.
        ListView list = ((ViewGroup) pager.getChildAt(tab)).findViewById(R.id.pdf_list);
        // An adapter with no items counts as not yet loaded, so a list that is still downloading
        // is never returned.
        App.waitUntil("the document list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    private static List<String> numbers(ListView list) {
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            numbers.add(((PdfDocument) list.getAdapter().getItem(i)).number);
        }
        return numbers;
    }

    private static View row(ListView list, int position) {
        // Passing null as convertView makes the adapter inflate a fresh row that is not one of the
        // list's attached children.
        return list.getAdapter().getView(position, null, list);
    }

    private static int coverOf(View row) {
        // Compares by the resource id the drawable was created from, which Robolectric's drawable
        // shadow records.
        return shadowOf(((ImageView) row.findViewById(R.id.doc_cover)).getDrawable()).getCreatedFromResId();
    }

    /** Stores these open newsletters, valid from yesterday to tomorrow, as the cached list and sends the update message. */
    private static void cacheList(MainActivity activity, String... numbersAndPdfs) throws IOException {
        // A single instant with yesterday and tomorrow around it keeps every entry inside its
        // validity window, so the date filter drops none of them.
        Instant now = Instant.now();
        List<String> documents = new ArrayList<>();
        // Arguments come in pairs of number then PDF path, so their count must be even.
        for (int i = 0; i < numbersAndPdfs.length; i += 2) {
            // Instant.toString writes ISO-8601 timestamps in UTC, and every entry gets the same
            // kind, availability and enabled values.
            documents.add("{\"number\": \"" + numbersAndPdfs[i] + "\", \"pdf\": \"" + numbersAndPdfs[i + 1] + "\", "
                    + "\"thumbnail_url\": \"media/thumb_gazetka_12.png\", \"valid_from\": \"" + now.minus(1, ChronoUnit.DAYS)
                    + "\", \"valid_to\": \"" + now.plus(1, ChronoUnit.DAYS) + "\", \"kind\": 0, \"availability\": 0, "
                    + "\"enabled\": true, \"is_logged\": false}");
        }
        // The path comes from the app's own getCacheFileName for the list endpoint, so this is the
        // file the screen rereads on the broadcast.
        Files.writeString(Api.getCacheFileName(activity, "backend/newsletters/list_v2/").toPath(), "[" + String.join(", ", documents) + "]");
        // The action string has to match the one the screen listens for, or the cached file is
        // never reread.
        activity.sendBroadcast(new Intent("msg_update_gazetki"));
        App.idle();
    }

    private static boolean viewerShown(MainActivity activity) {
        return activity.findViewById(R.id.pdfView).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listShowsCurrentEnabledDocumentsByKindWithLockedOnesBehindLogin() {
        MainActivity activity = App.start().get();
        // Waiting on tab 0 first also means the start-up download of the list has finished before
        // the tabs are read.
        ListView newsletters = list(activity, 0);

        TabLayout tabs = activity.findViewById(R.id.gazetkiTabs);
        assertEquals("Gazetki", tabs.getTabAt(0).getText());
        assertEquals("Polecamy", tabs.getTabAt(1).getText());
        // expired, not yet valid and disabled documents are left out
        assertEquals(List.of("Gazetka 12/2026", "Gazetka klubowa"), numbers(newsletters));
        assertEquals(List.of("Polecamy: nawozy"), numbers(list(activity, 1)));

        View open = row(newsletters, 0);
        assertEquals("AKTUALNA OFERTA", ((TextView) open.findViewById(R.id.offer_type)).getText().toString());
        // Two-digit pairs joined by a dash, for example 01.03 - 31.03.
        assertTrue(((TextView) open.findViewById(R.id.doc_dates)).getText().toString().matches("\\d\\d\\.\\d\\d - \\d\\d\\.\\d\\d"));
        // The open document has no login badge, while the locked one below shows the badge and
        // hides its label while logged out.
        assertEquals(View.GONE, open.findViewById(R.id.doc_login).getVisibility());
        View locked = row(newsletters, 1);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.doc_login).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.doc_label).getVisibility());
        assertEquals("POLECAMY", ((TextView) row(list(activity, 1), 0).findViewById(R.id.offer_type)).getText().toString());

        // the thumbnail is downloaded, then shown in place of the empty cover
        App.waitUntil("the thumbnail", () -> Api.getCacheFileName(activity, "media/thumb_gazetka_12.png").exists());
        // Uses the row the list actually shows, whose cover Picasso is loading.
        ImageView cover = newsletters.getChildAt(0).findViewById(R.id.doc_cover);
        App.waitUntil("the cover", () -> cover.getDrawable() != null
                && shadowOf(cover.getDrawable()).getCreatedFromResId() != R.drawable.empty_cover);

        // a row reused for a locked document while its cover still loads keeps the placeholder
        Picasso.get().invalidate(Api.getCacheFileName(activity, "media/thumb_gazetka_12.png"));
        View reused = row(newsletters, 0);
        // Rebinds the same row view to position 1, the locked document, while the load started for
        // position 0 may still be pending.
        newsletters.getAdapter().getView(1, reused, newsletters);
        settle(); // Picasso hands finished loads over in batches, 200 ms apart
        // The reused row ends with R.drawable.apla, so the late thumbnail for position 0 did not
        // land on it.
        assertEquals(R.drawable.apla, coverOf(reused));
    }

    @Test
    public void loggedUserGetsTheLockedDocument() {
        // Logging in before the app starts means the list is fetched with a session, so the locked
        // row shows its label and no badge.
        App.login(RuntimeEnvironment.getApplication());
        MainActivity activity = App.start().get();

        View locked = row(list(activity, 0), 1);

        assertEquals(View.GONE, locked.findViewById(R.id.doc_login).getVisibility());
        assertEquals("Gazetka klubowa", ((TextView) locked.findViewById(R.id.doc_label)).getText().toString());
    }

    @Test
    public void tappingADocumentDownloadsAndShowsItAndBackReturnsToTheList() {
        MainActivity activity = App.start().get();
        // performItemClick goes through the list's item click listener, as a real tap would.
        shadowOf(list(activity, 0)).performItemClick(0);

        App.waitUntil("the PDF viewer", () -> activity.findViewById(R.id.pdfView).getVisibility() == View.VISIBLE);
        // The PDF is saved to the cache file named after its path before the viewer is shown.
        assertTrue(Api.getCacheFileName(activity, "media/gazetka_12.pdf").length() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.gazetkiTabs).getVisibility());

        // Back while the viewer is open closes the viewer and brings the tabs back instead of
        // finishing the activity.
        activity.onBackPressed();
        App.idle();

        assertEquals(View.GONE, activity.findViewById(R.id.pdfView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gazetkiTabs).getVisibility());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void cancelledDownloadLeavesTheNextOneAlone() throws IOException {
        MainActivity activity = App.start().get();
        ListView newsletters = list(activity, 0);
        // Two entries with different PDF paths, so the cancelled download and the next one are
        // separate requests.
        cacheList(activity, "Gazetka usunięta", "media/usunieta.pdf", "Gazetka specjalna", "media/gazetka_12.pdf");

        // While the backend is held, the first download is sent, given time to arrive, and has its
        // dialog cancelled; the second tap then queues another request. After the block both are
        // answered in order, so the cancelled reply comes first, and the viewer still appearing
        // shows it did not end the second download.
        App.held(() -> {
            shadowOf(newsletters).performItemClick(0);
            App.sent();
            ShadowDialog.getLatestDialog().cancel();
            App.idle();
            shadowOf(newsletters).performItemClick(1);
        });

        App.waitUntil("the PDF viewer", () -> viewerShown(activity));
    }

    @Test
    public void listRefreshDuringADownloadLeavesItsDialog() {
        ActivityController<MainActivity> app = App.start();
        ListView newsletters = list(app.get(), 0);

        App.held(() -> {
            // Pausing and resuming sends a request that is held along with the download that
            // follows, and once released the first reply is answered before the download.
            app.pause().resume();
            App.sent();
            shadowOf(newsletters).performItemClick(0);
        });

        App.waitUntil("the PDF viewer", () -> viewerShown(app.get()));
        // The reply that came first did not leave the download's dialog showing once the viewer
        // opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void lockedDocumentOpensTheLoginScreen() {
        MainActivity activity = App.start().get();
        // Position 1 is the locked document, and no session is stored in this test.
        shadowOf(list(activity, 0)).performItemClick(1);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AuthActivity.MODE_LOGIN, next.getIntExtra(AuthActivity.EXTRA_MODE, -1));
        // Tapping a locked document sends the user to log in and opens no viewer.
        assertEquals(View.GONE, activity.findViewById(R.id.pdfView).getVisibility());
    }

    @Test
    public void updateMessageRereadsTheCachedList() throws Exception {
        MainActivity activity = App.start().get();
        ListView newsletters = list(activity, 0);

        // Replaces the cached list with one entry and broadcasts the update, so the list already
        // on screen is reread without reopening the screen.
        cacheList(activity, "Gazetka specjalna", "media/gazetka_12.pdf");

        assertEquals(List.of("Gazetka specjalna"), numbers(newsletters));
    }
}
