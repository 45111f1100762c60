// Stand-in for the app's backend server, which cannot be reached from here. A small HTTP server for
// every path the app calls, serving the shops, documents and quiz in stubs/backend/data; it keeps
// accounts, tokens, e-book requests and quiz responses in memory and computes each reply from the
// request. Settings: backend.port (0 picks a free port), backend.data (the data folder).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {

    private static final String BLANK = "This field may not be blank.";
    private static final String NO_CONSENT = "Brak zgody!";
    /** Agreements 1, 2 and 4 (terms, data processing, privacy policy) are required; 3 is optional. */
    private static final String[] REQUIRED_AGREEMENTS = {"agreement1", "agreement2", "agreement4"};

    private static BackendServer running;

    private final HttpServer server;
    private final Path data;
    private final JsonArray shops;
    private final JsonArray documents;
    /** The running quiz as served, without its answer key; tests may move its window. */
    public final JsonObject quiz;
    private final String answerKey;

    private final Map<String, JsonObject> accounts = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, JsonObject> quizResponses = new HashMap<>();
    public final List<JsonObject> ebookRequests = new ArrayList<>();

    public BackendServer(int port, Path data) throws IOException {
        this.data = data;
        shops = read("shops.json").getAsJsonArray();
        documents = read("newsletters.json").getAsJsonArray();
        quiz = read("quiz.json").getAsJsonObject();
        answerKey = quiz.remove("key").getAsString();
        for (JsonElement account : read("accounts.json").getAsJsonArray()) {
            accounts.put(account.getAsJsonObject().get("username").getAsString(), account.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts one server for this class loader, on the port and data folder the settings give, and
     * points the app's BuildConfig.ENDPOINT (the system property talradex.endpoint) at it.
     */
    public static synchronized BackendServer startOnce() throws IOException {
        if (running == null) {
            running = new BackendServer(Integer.getInteger("backend.port", 0),
                    Paths.get(System.getProperty("backend.data", "stubs/backend/data")));
            System.setProperty("talradex.endpoint", running.url());
        }
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        System.setProperty("backend.port", System.getProperty("backend.port", "8080"));
        System.out.println("backend stand-in at " + startOnce().url());
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(data.resolve(name)));
    }

    private static String isoDay(int daysFromToday) {
        return LocalDate.now(ZoneOffset.UTC).plusDays(daysFromToday).atStartOfDay().toInstant(ZoneOffset.UTC).toString();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            boolean post = exchange.getRequestMethod().equals("POST");
            String user = accessTokens.get(bearer(exchange));
            JsonObject body = post ? JsonParser.parseString(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject() : null;
            if (path.startsWith("media/") && !post) {
                Path file = data.resolve(path).normalize();
                if (!file.startsWith(data.resolve("media")) || !Files.isRegularFile(file)) {
                    send(exchange, 404, "{\"detail\": \"Not found.\"}");
                } else {
                    send(exchange, 200, Files.readAllBytes(file));
                }
            } else if (path.equals("backend/shops/list/") && !post) {
                send(exchange, 200, shops);
            } else if (path.equals("backend/newsletters/list_v2/") && !post) {
                send(exchange, 200, newsletters(user != null));
            } else if (path.equals("backend/quiz/main/")) {
                if (post) {
                    answerQuiz(exchange, user, body);
                } else {
                    send(exchange, 200, quizFor(user));
                }
            } else if (path.equals("backend/auth/token/") && post) {
                JsonObject account = accounts.get(text(body, "username"));
                if (account != null && text(account, "password").equals(text(body, "password"))) {
                    send(exchange, 200, tokens(text(account, "username")));
                } else {
                    send(exchange, 200, "{\"detail\": \"No active account found with the given credentials\"}");
                }
            } else if (path.equals("backend/auth/register/") && post) {
                register(exchange, body);
            } else if (path.equals("backend/auth/reset_password/") && post) {
                boolean known = accounts.values().stream().anyMatch(a -> text(a, "email").equalsIgnoreCase(text(body, "email")));
                send(exchange, known ? 200 : 400, known ? "{\"detail\": \"Password reset e-mail has been sent.\"}" : "{\"email\": [\"Unknown e-mail address.\"]}");
            } else if (path.equals("backend/auth/refresh_token/") && post) {
                String owner = refreshTokens.remove(text(body, "refresh_token"));
                if (owner == null) {
                    send(exchange, 401, "{\"detail\": \"Token is invalid or expired\"}");
                } else {
                    send(exchange, 200, tokens(owner));
                }
            } else if (path.equals("backend/ebook/req/") && post) {
                ebookRequest(exchange, body);
            } else {
                send(exchange, 404, "{\"detail\": \"Not found.\"}");
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"detail\": \"Malformed request.\"}");
        }
    }

    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
    }

    /** A missing or JSON null field reads as "". */
    private static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private JsonObject tokens(String username) {
        JsonObject tokens = new JsonObject();
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, username);
        refreshTokens.put(refresh, username);
        tokens.addProperty("access_token", access);
        tokens.addProperty("refresh_token", refresh);
        return tokens;
    }

    private JsonArray newsletters(boolean logged) {
        JsonArray list = new JsonArray();
        for (JsonElement element : documents) {
            JsonObject source = element.getAsJsonObject();
            JsonObject document = new JsonObject();
            document.add("number", source.get("number"));
            document.add("pdf", source.get("pdf"));
            document.add("thumbnail_url", source.get("thumbnail_url"));
            document.addProperty("valid_from", isoDay(source.get("valid_from_days").getAsInt()));
            document.addProperty("valid_to", isoDay(source.get("valid_to_days").getAsInt()));
            document.add("kind", source.get("kind"));
            document.add("availability", source.get("availability"));
            document.add("enabled", source.get("enabled"));
            document.addProperty("is_logged", logged);
            list.add(document);
        }
        return list;
    }

    private JsonObject quizFor(String user) {
        JsonObject served = quiz.deepCopy();
        served.addProperty("valid_from", isoDay(quiz.get("valid_from_days").getAsInt()));
        served.addProperty("valid_to", isoDay(quiz.get("valid_to_days").getAsInt()));
        served.remove("valid_from_days");
        served.remove("valid_to_days");
        JsonObject reply = new JsonObject();
        reply.addProperty("is_authorised", user != null);
        reply.addProperty("responded", user != null && quizResponses.containsKey(user));
        reply.add("quiz", served);
        JsonObject response = user == null ? null : quizResponses.get(user);
        if (response != null) {
            reply.add("response", response);
            reply.addProperty("position", position(response));
        }
        return reply;
    }

    /** Rank by points, more first, then by fill time, shorter first. */
    private int position(JsonObject response) {
        int points = response.get("points").getAsInt();
        long time = response.get("fill_time").getAsLong();
        int ahead = 0;
        for (JsonObject other : quizResponses.values()) {
            int otherPoints = other.get("points").getAsInt();
            if (otherPoints > points || (otherPoints == points && other.get("fill_time").getAsLong() < time)) {
                ahead++;
            }
        }
        return ahead + 1;
    }

    private void answerQuiz(HttpExchange exchange, String user, JsonObject body) throws IOException {
        String responses = text(body, "responses");
        if (user == null) {
            send(exchange, 401, "{\"detail\": \"Authentication credentials were not provided.\"}");
        } else if (!text(body, "identifier").equals(text(quiz, "identifier")) || responses.length() != answerKey.length()) {
            send(exchange, 400, "{\"detail\": \"Invalid quiz answer.\"}");
        } else if (quizResponses.containsKey(user)) {
            send(exchange, 400, "{\"detail\": \"Already answered.\"}");
        } else {
            int points = 0;
            for (int i = 0; i < answerKey.length(); i++) {
                if (responses.charAt(i) == answerKey.charAt(i)) {
                    points++;
                }
            }
            JsonObject response = new JsonObject();
            response.addProperty("points", points);
            response.addProperty("fill_time", body.get("fill_time").getAsLong());
            quizResponses.put(user, response);
            send(exchange, 200, quizFor(user));
        }
    }

    private void register(HttpExchange exchange, JsonObject body) throws IOException {
        JsonObject errors = new JsonObject();
        for (String field : new String[]{"first_name", "last_name", "email", "username", "password", "phone_number"}) {
            if (text(body, field).trim().isEmpty()) {
                error(errors, field, BLANK);
            }
        }
        if (!text(body, "email").isEmpty() && !text(body, "email").contains("@")) {
            error(errors, "email", "Enter a valid email address.");
        }
        if (accounts.containsKey(text(body, "username"))) {
            error(errors, "username", "A user with that username already exists.");
        }
        if (body.has("shop") && !body.get("shop").isJsonNull() && !shopExists(body.get("shop").getAsInt())) {
            error(errors, "shop", "Invalid pk \"" + body.get("shop").getAsInt() + "\" - object does not exist.");
        }
        for (String agreement : REQUIRED_AGREEMENTS) {
            if (!body.has(agreement) || !body.get(agreement).getAsBoolean()) {
                error(errors, agreement, NO_CONSENT);
            }
        }
        if (errors.size() > 0) {
            send(exchange, 200, errors);
            return;
        }
        JsonObject account = body.deepCopy();
        accounts.put(text(body, "username"), account);
        send(exchange, 201, tokens(text(body, "username")));
    }

    private boolean shopExists(int id) {
        for (JsonElement shop : shops) {
            if (shop.getAsJsonObject().get("id").getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    private void ebookRequest(HttpExchange exchange, JsonObject body) throws IOException {
        JsonObject errors = new JsonObject();
        for (String field : new String[]{"first_name", "last_name", "email", "phone_number"}) {
            if (text(body, field).trim().isEmpty()) {
                error(errors, field, BLANK);
            }
        }
        if (!text(body, "email").contains("@")) {
            error(errors, "email", "Enter a valid email address.");
        }
        if (!body.has("rules_accepted") || !body.get("rules_accepted").getAsBoolean()) {
            error(errors, "rules_accepted", NO_CONSENT);
        }
        if (errors.size() > 0) {
            send(exchange, 400, errors);
            return;
        }
        JsonObject request = body.deepCopy();
        request.addProperty("received", Instant.now().toString());
        ebookRequests.add(request);
        send(exchange, 201, request);
    }

    private static void error(JsonObject errors, String field, String message) {
        if (!errors.has(field)) {
            errors.add(field, new JsonArray());
        }
        errors.getAsJsonArray(field).add(message);
    }

    private static void send(HttpExchange exchange, int status, JsonElement json) throws IOException {
        send(exchange, status, new Gson().toJson(json));
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
