package pl.talradex.mobile;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.loopj.android.http.AsyncHttpClient;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import pl.talradex.mobile.api.Api;

/** Starts the backend stand-in and the app as Android does, and waits for what the app downloads. */
public final class App {
    private App() {
    }

    public static BackendServer backend() {
        try {
            return BackendServer.startOnce();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The manifest's providers, then the launcher activity, resumed. */
    public static ActivityController<MainActivity> start() {
        backend();
        Robolectric.setupContentProvider(PicassoProvider.class, "pl.talradex.mobile.com.squareup.picasso");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** Runs the main looper, with Picasso's delayed delivery, until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            idle();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Posts JSON to the backend stand-in and returns the reply's body. */
    public static String post(String path, String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(backend().url() + path).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a new account on the backend and stores its session as the app does after login. */
    public static void login(Context context) {
        String email = "user" + System.nanoTime() + "@shop-app.example";
        Api.login(context, post("backend/auth/register/", "{\"first_name\": \"Anna\", \"last_name\": \"Nowak\", "
                + "\"email\": \"" + email + "\", \"username\": \"" + email + "\", \"password\": \"secret1\", "
                + "\"phone_number\": \"500100200\", \"shop\": null, \"agreement1\": true, \"agreement2\": true, "
                + "\"agreement3\": false, \"agreement4\": true}"));
    }

    /** Runs the action with the shared HTTP client sent to a closed port, so that its requests fail. */
    public static <T> T unreachable(Supplier<T> action) {
        return through(9, action);
    }

    /** Runs the action with the shared HTTP client sent to a server that answers every request with 200 and the body. */
    public static <T> T answering(String body, Supplier<T> action) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            server.start();
            try {
                return through(server.getAddress().getPort(), action);
            } finally {
                server.stop(0);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static <T> T through(int proxyPort, Supplier<T> action) {
        AsyncHttpClient client = Api.HTTP_CLIENT;
        Api.HTTP_CLIENT = new AsyncHttpClient();
        Api.HTTP_CLIENT.setMaxRetriesAndTimeout(0, 20);
        Api.HTTP_CLIENT.setProxy("127.0.0.1", proxyPort);
        try {
            return action.get();
        } finally {
            Api.HTTP_CLIENT = client;
        }
    }

    /**
     * Runs the action while the backend stand-in holds every request; once it returns they are
     * answered one by one, in the order they came.
     */
    public static void held(Runnable action) {
        synchronized (backend()) {
            action.run();
        }
    }

    /** Gives a request just sent the time to reach the backend. */
    public static void sent() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Taps a drawer entry. */
    public static void open(MainActivity activity, int menuId) {
        ((com.google.android.material.navigation.NavigationView) activity.findViewById(R.id.nav_view))
                .getMenu().performIdentifierAction(menuId, 0);
        idle();
    }

    /** The screen shown in the navigation host. */
    public static Fragment screen(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The texts of every shown TextView under the view, in drawing order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
