/*
 * Checks the session refresh rule of Api. The stored last-refresh time is backdated, one download
 * is run, and the access token is compared afterwards: a 25-hour-old session must get a new token,
 * while a 23-hour-old one keeps it. A separate test checks that an empty cache file parses to
 * empty shop and document lists and a null quiz.
 */
package pl.talradex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import pl.talradex.mobile.api.Api;

public class SessionTest extends AppTestCase {
    /**
     * One hour in milliseconds, the unit of System.currentTimeMillis and therefore of
     * PREF_LAST_REFRESH.
     */
    private static final long HOUR = 60 * 60 * 1000;

    /** Logs in, dates the stored session, downloads once and waits for the download. */
    private static String tokenAfterDownloadWithSessionAged(long age) {
        Context context = RuntimeEnvironment.getApplication();
        App.login(context);
        String token = Api.accessToken(context);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(Api.PREF_LAST_REFRESH, System.currentTimeMillis() - age).commit();
        // A one-element array lets the anonymous listener set the flag; failure also counts as
        // done, since only the token matters afterwards.
        boolean[] done = {false};
        Api.download(context, Api.SHOPS_PATH, new Api.DownloadListener() {
            @Override
            public void onSuccess(String path, java.io.File file) {
                done[0] = true;
            }

            @Override
            public void onFailure(String path, java.io.File file) {
                done[0] = true;
            }
        });
        App.waitUntil("the download", () -> done[0]);
        // the refresh, when one is sent, goes out right after the download
        for (int i = 0; i < 20; i++) {
            App.idle();
        }
        return token;
    }

    @Test
    public void sessionOlderThanADayIsRefreshed() {
        Context context = RuntimeEnvironment.getApplication();
        String old = tokenAfterDownloadWithSessionAged(25 * HOUR);

        // The refresh replaces the token asynchronously, so the test waits for it to change.
        App.waitUntil("the new token", () -> !old.equals(Api.accessToken(context)));
        assertNotEquals(old, Api.accessToken(context));
    }

    @Test
    public void emptyCachedReplyReadsAsNoShopsNoDocumentsAndNoQuiz() throws IOException {
        File empty = Api.getCacheFileName(RuntimeEnvironment.getApplication(), Api.QUIZ_PATH);
        // createNewFile returns false if the file already exists, so this also checks that no quiz
        // was cached beforehand; the one empty file then serves all three loaders.
        assertTrue(empty.createNewFile());

        assertTrue(Api.loadShops(empty).isEmpty());
        assertTrue(Api.loadDocuments(empty).isEmpty());
        assertNull(Api.loadQuiz(empty));
    }

    @Test
    public void youngerSessionIsKept() {
        Context context = RuntimeEnvironment.getApplication();
        String old = tokenAfterDownloadWithSessionAged(23 * HOUR);

        // No wait is needed here, because the helper has already idled through the point where a
        // refresh would have been sent.
        assertEquals(old, Api.accessToken(context));
    }
}
