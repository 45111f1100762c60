/*
 * Talks to the backend over HTTP and keeps each response as a file in the app cache. login stores
 * the auth JSON and a timestamp in default shared preferences, and accessToken and refreshToken
 * read fields back out of it. download and upload add a Bearer header when a token exists, then
 * ask for a token refresh once the stored timestamp is more than a day old. Each request path maps
 * to one cache file named by its MD5 hash. The request methods write the response body into that
 * file, and loadShops, loadDocuments and loadQuiz parse the same file with Gson, dropping entries
 * outside their validity window.
 */
package pl.talradex.mobile.api;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.talradex.mobile.BuildConfig;
import pl.talradex.mobile.ui.ebook.models.EbookRequest;
import pl.talradex.mobile.ui.pdfs.models.PdfDocument;
import pl.talradex.mobile.ui.quiz.models.QuizAnswer;
import pl.talradex.mobile.ui.quiz.models.QuizApiResponse;
import pl.talradex.mobile.ui.shops.models.Shop;

public class Api {

    /**
     * Paths are relative and are appended to BuildConfig.ENDPOINT; each path also keys its own
     * cache file through getCacheFileName.
     */
    public static final String EBOOK_REQUEST = "backend/ebook/req/";
    public static final String QUIZ_PATH = "backend/quiz/main/";
    public static final String SHOPS_PATH = "backend/shops/list/";
    public static final String GAZETKI_PATH = "backend/newsletters/list_v2/";
    public static final String AUTH_LOGIN = "backend/auth/token/";
    public static final String AUTH_PASSWORD = "backend/auth/reset_password/";
    public static final String AUTH_REGISTER = "backend/auth/register/";
    public static final String AUTH_REFRESH = "backend/auth/refresh_token/";

    /**
     * Keys in default shared preferences: the time of the last login or refresh in epoch
     * milliseconds, and the raw token JSON returned by the auth endpoint.
     */
    public static final String PREF_LAST_REFRESH = "PREFERENCE_LAST_REFRESH";
    public static final String PREF_ACCESS_TOKEN = "PREFERENCE_ACCESS_TOKEN";

    /**
     * Parses the stored token JSON on every call. Returns null when nothing is stored, when the
     * JSON is malformed, or when it has no access_token field, since getString throws
     * JSONException for a missing key.
     */
    public static final String accessToken(Context context) {
        try {
            @Nullable String json = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_ACCESS_TOKEN, null);

            if (json == null)
                return null;

            return new JSONObject(json).getString("access_token");
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Same lookup as accessToken, but for the refresh_token field of the same stored JSON.
     */
    public static final String refreshToken(Context context) {
        try {
            @Nullable String json = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_ACCESS_TOKEN, null);

            if (json == null)
                return null;

            return new JSONObject(json).getString("refresh_token");
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Stores the whole response JSON rather than one token, so both tokens stay readable. It also
     * stamps the current time that checkForRefresh compares against; apply writes asynchronously.
     */
    public static void login(Context context, String json) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_ACCESS_TOKEN, json).putLong(PREF_LAST_REFRESH, System.currentTimeMillis()).apply();
    }

    /**
     * Hashes the path so a given request path always maps to the same file in the cache directory.
     * The digest is read as a positive BigInteger and printed in hex, so leading zero digits are
     * dropped and the name can be shorter than 32 characters. Returns null only if the MD5
     * algorithm is unavailable.
     */
    public static File getCacheFileName(Context context, String path) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(path.getBytes(StandardCharsets.UTF_8));
            return new File(context.getCacheDir(), new BigInteger(1, digest.digest()).toString(16));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fires a background POST to the refresh endpoint when a refresh token is stored and the last
     * login or refresh is more than a day old; the caller does not wait for it.
     */
    private static void checkForRefresh(Context context) {
        final String refresh = refreshToken(context);

        if (refresh == null)
            return;

        // A missing timestamp reads as 0, which skips the refresh entirely.
        long lastRefresh = PreferenceManager.getDefaultSharedPreferences(context).getLong(PREF_LAST_REFRESH, 0);

        if (lastRefresh != 0) {
            // 24 * 60 * 60 * 1000 is 86,400,000 ms. For example, a login stamped 25 hours ago is
            // older than now minus that and triggers a refresh, while one stamped 23 hours ago
            // does not.
            if (lastRefresh < System.currentTimeMillis() - (24 * 60 * 60 * 1000)) {
                try {
                    JSONObject refreshRequest = new JSONObject();
                    refreshRequest.put("refresh_token", refresh);
                    StringEntity refreshEntity = new StringEntity(refreshRequest.toString());
                    HTTP_CLIENT.post(context, BuildConfig.ENDPOINT + AUTH_REFRESH, refreshEntity, "application/json", new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String json = new String(responseBody, StandardCharsets.UTF_8);

                            // Only a body containing access_token replaces the stored JSON, so an
                            // error payload cannot overwrite the tokens; login also resets the
                            // refresh timestamp.
                            try {
                                if (new JSONObject(json).has("access_token"))
                                    Api.login(context, json);
                            } catch (JSONException e) {
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            Log.d("error", String.valueOf(statusCode));
                        }
                    });
                } catch (UnsupportedEncodingException | JSONException e) {
                }
            }
        }
    }

    /**
     * Starts an asynchronous GET and returns the cache file at once. The file holds the new body
     * only once the listener's onSuccess runs, so a caller that reads it earlier sees the previous
     * copy or no file.
     */
    public static File download(Context context, final String path, DownloadListener downloadListener) {
        String token = accessToken(context);
        AsyncHttpClient client = HTTP_CLIENT;
        // A fresh client per authenticated call keeps the Authorization header off the shared
        // HTTP_CLIENT, where addHeader would persist for every later request; its retry settings
        // match the shared client's.
        if (token != null) {
            client = new AsyncHttpClient();
            client.setMaxRetriesAndTimeout(0, 20);
            client.addHeader("Authorization", "Bearer " + token);
        }

        final File file = getCacheFileName(context, path);

        client.get(context, BuildConfig.ENDPOINT + path, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The whole body replaces any earlier cached copy; if the write fails, the
                    // listener gets onFailure instead.
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        fos.write(responseBody);
                    }
                    if (downloadListener != null)
                        downloadListener.onSuccess(path, file);
                } catch (Exception e) {
                    Log.d(Api.class.getName(), e.getMessage());
                    if (downloadListener != null)
                        downloadListener.onFailure(path, file);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Logs the error body when the server sent one, otherwise only the status code.
                Log.d("Api", responseBody != null ? new String(responseBody) : String.valueOf(statusCode));
                if (downloadListener != null)
                    downloadListener.onFailure(path, file);
            }
        });

        // The refresh check runs after the request is issued, so this request still goes out with
        // the current token.
        if (token != null)
            checkForRefresh(context);

        return file;
    }

    /**
     * Same flow as download, but POSTs the given entity with its content type; the server's reply
     * is cached in the path's file just as a GET response would be.
     */
    public static File upload(Context context, final String path, DownloadListener downloadListener, HttpEntity entity, String contentType) {
        String token = accessToken(context);
        AsyncHttpClient client = HTTP_CLIENT;
        if (token != null) {
            client = new AsyncHttpClient();
            client.setMaxRetriesAndTimeout(0, 20);
            client.addHeader("Authorization", "Bearer " + token);
        }

        final File file = getCacheFileName(context, path);

        client.post(context, BuildConfig.ENDPOINT + path, entity, contentType, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        fos.write(responseBody);
                    }
                    if (downloadListener != null)
                        downloadListener.onSuccess(path, file);
                } catch (Exception e) {
                    Log.d(Api.class.getName(), e.getMessage());
                    if (downloadListener != null)
                        downloadListener.onFailure(path, file);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.d("Api", responseBody != null ? new String(responseBody) : String.valueOf(statusCode));
                if (downloadListener != null)
                    downloadListener.onFailure(path, file);
            }
        });

        if (token != null)
            checkForRefresh(context);

        return file;
    }

    /**
     * Returns an empty list, never null, when the file is absent, unreadable or empty; otherwise
     * the shops come back in file order.
     */
    public static List<Shop> loadShops(File file) {
        if (!file.exists())
            return new LinkedList<Shop>();

        try (FileReader reader = new FileReader(file)) {
            Type collectionType = new TypeToken<ArrayList<Shop>>() {
            }.getType();

            // An empty file parses to null.
            List<Shop> shops = new Gson().fromJson(reader, collectionType);
            return shops != null ? shops : new LinkedList<Shop>();
        } catch (IOException e) {
            e.printStackTrace();
            return new LinkedList<Shop>();
        }
    }

    /**
     * Keeps only documents that are enabled and whose window strictly contains the current time,
     * so a document whose validFrom equals now is left out. A missing or unreadable file gives an
     * empty list.
     */
    public static List<PdfDocument> loadDocuments(File file) {
        if (!file.exists())
            return new LinkedList<PdfDocument>();

        try (FileReader reader = new FileReader(file)) {
            Date now = new Date();
            Type collectionType = new TypeToken<ArrayList<PdfDocument>>() {
            }.getType();
            List<PdfDocument> documents = new Gson().fromJson(reader, collectionType);
            List<PdfDocument> current = new ArrayList<>();
            // An empty file parses to null.
            if (documents == null)
                return current;
            for (PdfDocument doc : documents) {
                if (doc.enabled && now.after(doc.validFrom) && now.before(doc.validTo))
                    current.add(doc);
            }

            return current;
        } catch (IOException e) {
            e.printStackTrace();
            return new LinkedList<PdfDocument>();
        }
    }

    /**
     * Returns the parsed response only once the quiz's validFrom has passed. A missing, unreadable
     * or empty file, an absent quiz object or a future start all give null, so callers must handle
     * null.
     */
    public static QuizApiResponse loadQuiz(File file) {
        if (!file.exists())
            return null;

        try (FileReader reader = new FileReader(file)) {
            Date now = new Date();
            Type responseType = new TypeToken<QuizApiResponse>() {
            }.getType();
            QuizApiResponse response = new Gson().fromJson(reader, responseType);
            Log.d("Api", String.valueOf(response));
            // An empty file parses to null.
            if (response == null || response.quiz == null)
                return null;

            if (now.after(response.quiz.validFrom))
                return response;
            else
                return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends the request as UTF-8 JSON through the shared client, so no Authorization header is
     * attached; the caller's handler receives the raw response.
     */
    public static void sendEbookRequest(Context context, EbookRequest ebookRequest, ResponseHandlerInterface responseHandlerInterface) {
        HTTP_CLIENT.post(context, BuildConfig.ENDPOINT + EBOOK_REQUEST, new StringEntity(new Gson().toJson(ebookRequest), StandardCharsets.UTF_8), "application/json", responseHandlerInterface);
    }

    /**
     * Wraps the answer fields in a QuizAnswer and posts it through upload. It therefore carries
     * the bearer token when one is stored, and the reply lands in the cache file for QUIZ_PATH.
     */
    public static void sendQuizAnswer(Context context, String ident, String resp, Long fillTime, DownloadListener downloadListener) {
        QuizAnswer quizAnswer = new QuizAnswer();
        quizAnswer.identifier = ident;
        quizAnswer.responses = resp;
        quizAnswer.fillTime = fillTime;

        upload(context, QUIZ_PATH, downloadListener, new StringEntity(new Gson().toJson(quizAnswer), StandardCharsets.UTF_8), "application/json");
    }

    /**
     * Shared client for calls without a token. It is created in the static block below, which runs
     * at class initialisation before any static method here can use it.
     */
    public static AsyncHttpClient HTTP_CLIENT;

    /**
     * Both callbacks receive the request path and its cache file; onFailure covers HTTP errors as
     * well as failures to write the body.
     */
    public static interface DownloadListener {
        void onSuccess(String path, File file);

        void onFailure(String path, File file);
    }

    static {
        HTTP_CLIENT = new AsyncHttpClient();
        // No retries, and every request from this client asks for Polish-language responses.
        HTTP_CLIENT.setMaxRetriesAndTimeout(0, 20);
        HTTP_CLIENT.addHeader("Accept-Language", "pl");
    }

}
