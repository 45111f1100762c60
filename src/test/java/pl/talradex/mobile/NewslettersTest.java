package pl.talradex.mobile;

import static org.junit.Assert.assertEquals;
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

import java.io.File;
import java.nio.file.Files;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import pl.talradex.mobile.api.Api;
import pl.talradex.mobile.ui.pdfs.models.PdfDocument;

public class NewslettersTest extends AppTestCase {

    /** The list of the given tab (0 newsletters, 1 recommended), once the download has filled it. */
    private static ListView list(MainActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.gazetkiPager);
        ListView list = ((ViewGroup) pager.getChildAt(tab)).findViewById(R.id.pdf_list);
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
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void listShowsCurrentEnabledDocumentsByKindWithLockedOnesBehindLogin() {
        MainActivity activity = App.start().get();
        ListView newsletters = list(activity, 0);

        TabLayout tabs = activity.findViewById(R.id.gazetkiTabs);
        assertEquals("Gazetki", tabs.getTabAt(0).getText());
        assertEquals("Polecamy", tabs.getTabAt(1).getText());
        // expired, not yet valid and disabled documents are left out
        assertEquals(List.of("Gazetka 12/2026", "Gazetka klubowa"), numbers(newsletters));
        assertEquals(List.of("Polecamy: nawozy"), numbers(list(activity, 1)));

        View open = row(newsletters, 0);
        assertEquals("AKTUALNA OFERTA", ((TextView) open.findViewById(R.id.offer_type)).getText().toString());
        assertTrue(((TextView) open.findViewById(R.id.doc_dates)).getText().toString().matches("\\d\\d\\.\\d\\d - \\d\\d\\.\\d\\d"));
        assertEquals(View.GONE, open.findViewById(R.id.doc_login).getVisibility());
        View locked = row(newsletters, 1);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.doc_login).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.doc_label).getVisibility());
        assertEquals("POLECAMY", ((TextView) row(list(activity, 1), 0).findViewById(R.id.offer_type)).getText().toString());

        // the thumbnail is downloaded, then shown in place of the empty cover
        App.waitUntil("the thumbnail", () -> Api.getCacheFileName(activity, "media/thumb_gazetka_12.png").exists());
        ImageView cover = newsletters.getChildAt(0).findViewById(R.id.doc_cover);
        App.waitUntil("the cover", () -> cover.getDrawable() != null
                && shadowOf(cover.getDrawable()).getCreatedFromResId() != R.drawable.empty_cover);
    }

    @Test
    public void loggedUserGetsTheLockedDocument() {
        App.login(RuntimeEnvironment.getApplication());
        MainActivity activity = App.start().get();

        View locked = row(list(activity, 0), 1);

        assertEquals(View.GONE, locked.findViewById(R.id.doc_login).getVisibility());
        assertEquals("Gazetka klubowa", ((TextView) locked.findViewById(R.id.doc_label)).getText().toString());
    }

    @Test
    public void tappingADocumentDownloadsAndShowsItAndBackReturnsToTheList() {
        MainActivity activity = App.start().get();
        shadowOf(list(activity, 0)).performItemClick(0);

        App.waitUntil("the PDF viewer", () -> activity.findViewById(R.id.pdfView).getVisibility() == View.VISIBLE);
        assertTrue(Api.getCacheFileName(activity, "media/gazetka_12.pdf").length() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.gazetkiTabs).getVisibility());

        activity.onBackPressed();
        App.idle();

        assertEquals(View.GONE, activity.findViewById(R.id.pdfView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gazetkiTabs).getVisibility());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void lockedDocumentOpensTheLoginScreen() {
        MainActivity activity = App.start().get();
        shadowOf(list(activity, 0)).performItemClick(1);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AuthActivity.MODE_LOGIN, next.getIntExtra(AuthActivity.EXTRA_MODE, -1));
        assertEquals(View.GONE, activity.findViewById(R.id.pdfView).getVisibility());
    }

    @Test
    public void updateMessageRereadsTheCachedList() throws Exception {
        MainActivity activity = App.start().get();
        ListView newsletters = list(activity, 0);
        File cache = Api.getCacheFileName(activity, "backend/newsletters/list_v2/");
        Instant now = Instant.now();
        Files.writeString(cache.toPath(), "[{\"number\": \"Gazetka specjalna\", \"pdf\": \"media/gazetka_12.pdf\", "
                + "\"thumbnail_url\": \"media/thumb_gazetka_12.png\", \"valid_from\": \"" + now.minus(1, ChronoUnit.DAYS)
                + "\", \"valid_to\": \"" + now.plus(1, ChronoUnit.DAYS) + "\", \"kind\": 0, \"availability\": 0, "
                + "\"enabled\": true, \"is_logged\": false}]");

        activity.sendBroadcast(new Intent("msg_update_gazetki"));
        App.idle();

        assertEquals(List.of("Gazetka specjalna"), numbers(newsletters));
    }
}
