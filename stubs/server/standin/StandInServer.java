/*
 * Every request runs route under the server's own lock, so the in-memory lists and the shared id
 * counter change one request at a time. A RuntimeException raised while routing, as from a
 * malformed body, becomes a 400 answer carrying its message. Seeded times are counted back from
 * the moment the server starts.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's backend (under /api/v1) and for Nutritionix (under /v1_1) on a port of
 * this machine. It starts from seed.json, keeps all state in memory and answers from that state,
 * so what the app sends shows up in later answers. Files are served under /files/: those of the
 * files folder beside the seed, and photos the app sent as data URIs. The seed's folder is the
 * system property standin.dir, stubs/server by default. JSON keys are the ones the app's models
 * read under Gson's LOWER_CASE_WITH_UNDERSCORES policy; paths under /files/ are answered as
 * absolute URLs on this server.
 */
public final class StandInServer {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Pattern LESSON_ACTIVITY = Pattern.compile("PUT /lessons/(\\d+)/activity");
    /** Profile keys that only the server sets. */
    private static final Set<String> SERVER_KEYS = Set.of("id", "valid_information", "coach", "alerts");
    /** Oldest first; entries of the same second in the order they came. */
    private static final Comparator<JsonObject> OLDEST_FIRST = Comparator
            .comparing((JsonObject o) -> o.get("created_at").getAsString()).thenComparingInt(o -> o.get("id").getAsInt());
    private static final Map<String, String> FILE_TYPES = Map.of("pdf", "application/pdf",
            "png", "image/png", "jpg", "image/jpeg", "mp4", "video/mp4");

    /** A user: the profile the app reads, and what only the server knows of them. */
    private static final class Account {
        JsonObject profile;
        String password;
        String phone;
        LocalDateTime start;
        final List<JsonObject> events = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
        final Map<Integer, JsonObject> progress = new HashMap<>();
    }

    private record Reply(int status, String type, byte[] body) { }

    private final Path dir;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonObject coach;
    private final JsonArray courses;
    private final JsonArray foods;
    private final List<JsonObject> posts = new ArrayList<>();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextId = 1000;

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.url() + ": backend " + server.url()
                + "/api/v1, Nutritionix " + server.url() + "/v1_1");
    }

    private StandInServer(int port) throws IOException {
        dir = Path.of(System.getProperty("standin.dir", "stubs/server"));
        JsonObject seed = JsonParser.parseString(Files.readString(dir.resolve("seed.json"))).getAsJsonObject();
        coach = seed.getAsJsonObject("coach");
        courses = seed.getAsJsonArray("courses");
        foods = seed.getAsJsonArray("foods");
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement u : seed.getAsJsonArray("users")) {
            JsonObject s = u.getAsJsonObject();
            Account account = new Account();
            account.profile = s.getAsJsonObject("profile");
            if (!account.profile.has("alerts")) account.profile.add("alerts", new JsonArray());
            account.password = s.get("password").getAsString();
            account.phone = s.get("phone").getAsString();
            account.start = now.minusDays(s.get("started_days_ago").getAsInt());
            for (JsonElement e : s.getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject().deepCopy();
                event.addProperty("id", nextId++);
                event.addProperty("created_at", daysAgo(event.remove("days_ago")));
                account.events.add(event);
            }
            for (JsonElement m : seed.getAsJsonArray("messages")) {
                JsonObject message = m.getAsJsonObject().deepCopy();
                message.addProperty("id", nextId++);
                message.addProperty("created_at", daysAgo(message.remove("days_ago")));
                message.add("sender", coach);
                message.add("recipient", ref(account));
                account.messages.add(message);
            }
            accounts.add(account);
        }
        for (JsonElement p : seed.getAsJsonArray("posts")) {
            JsonObject post = p.getAsJsonObject().deepCopy();
            post.addProperty("id", nextId++);
            post.addProperty("created_at", daysAgo(post.remove("days_ago")));
            for (JsonElement c : post.getAsJsonArray("comments")) {
                c.getAsJsonObject().addProperty("time", daysAgo(c.getAsJsonObject().remove("days_ago")));
            }
            posts.add(post);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            synchronized (this) {
                reply = route(exchange);
            }
        } catch (RuntimeException e) {
            // Malformed JSON, a missing field or a bad number in what was sent.
            reply = error(400, String.valueOf(e.getMessage()));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type());
        exchange.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        if (method.equals("GET") && path.startsWith("/files/")) return file(path.substring(7));
        if (method.equals("GET") && path.startsWith("/v1_1/search/")) {
            return search(path.substring(13), query(exchange.getRequestURI().getRawQuery()));
        }
        if (!path.startsWith("/api/v1/")) return error(404, "No such path");

        String call = method + " " + path.substring(7);
        byte[] raw = exchange.getRequestBody().readAllBytes();
        JsonObject body = raw.length == 0 ? new JsonObject()
                : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        if (call.equals("POST /login")) return login(body);

        String token = exchange.getRequestHeaders().getFirst("Authorization");
        Account user = token == null ? null : sessions.get(token);
        if (user == null) return error(401, "Unknown token");

        switch (call) {
            case "DELETE /logout":
                sessions.remove(token);
                return new Reply(204, "application/json", new byte[0]);
            case "GET /profile":
                return json(profile(user));
            case "PUT /profile":
                updateProfile(user, body);
                return json(profile(user));
            case "POST /alerts":
                body.addProperty("id", nextId++);
                user.profile.getAsJsonArray("alerts").add(text(body, "message"));
                return json(body);
            case "POST /meals":
                return json(addEvent(user, "User::Meal", body));
            case "POST /drinks":
                return json(addEvent(user, "User::Drink", body));
            case "POST /exercises":
                return json(addEvent(user, "User::Exercise", body));
            case "GET /timelines":
                return json(timeline(user));
            case "GET /courses":
                return json(courses(user));
            case "GET /messages":
                user.messages.sort(OLDEST_FIRST);
                return json(toArray(user.messages));
            case "POST /messages":
                return json(addMessage(user, body));
            case "GET /posts":
                posts.sort(OLDEST_FIRST.reversed());
                return json(toArray(posts));
            case "POST /posts":
                return json(addPost(user, body));
            case "POST /posts/comments":
                return addComment(user, body);
            default:
                Matcher lesson = LESSON_ACTIVITY.matcher(call);
                return lesson.matches() ? lessonActivity(user, Integer.parseInt(lesson.group(1)), body)
                        : error(404, "No such call: " + call);
        }
    }

    /** Login is an email (any case) or a phone number; a wrong password is 401 like an unknown login. */
    private Reply login(JsonObject body) {
        String login = text(body, "login").trim();
        for (Account account : accounts) {
            boolean known = login.equalsIgnoreCase(text(account.profile, "email")) || login.equals(account.phone);
            if (known && account.password.equals(text(body, "password"))) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, account);
                JsonObject answer = new JsonObject();
                answer.addProperty("access_token", token);
                answer.addProperty("expires_at", (int) (System.currentTimeMillis() / 1000 + 30 * 24 * 3600));
                return json(answer);
            }
        }
        return error(401, "Wrong login or password");
    }

    private JsonObject profile(Account user) {
        JsonObject profile = user.profile.deepCopy();
        profile.addProperty("valid_information",
                isSet(profile.get("weight")) && isSet(profile.get("height")) && isSet(profile.get("birth_date")));
        profile.add("coach", coach);
        return profile;
    }

    /**
     * Merges the fields that are set and logs a weight entry when a weight is. Gson sends 0 and
     * false for primitives the app never set, so those count as unset, and so do empty strings.
     */
    private void updateProfile(Account user, JsonObject body) {
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            JsonElement value = field.getValue();
            if (SERVER_KEYS.contains(field.getKey()) || !isSet(value)) continue;
            boolean isText = value.isJsonPrimitive() && value.getAsJsonPrimitive().isString();
            user.profile.add(field.getKey(), isText ? new JsonPrimitive(keep(value.getAsString())) : value);
        }
        if (isSet(body.get("weight"))) {
            JsonObject entry = new JsonObject();
            entry.addProperty("weight", body.get("weight").getAsInt());
            addEvent(user, "User::Weight", entry);
        }
    }

    private static boolean isSet(JsonElement value) {
        if (value == null || value.isJsonNull()) return false;
        if (value.isJsonObject()) return value.getAsJsonObject().entrySet().stream().anyMatch(f -> isSet(f.getValue()));
        if (value.isJsonArray()) return true;
        JsonPrimitive p = value.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : p.isNumber() ? p.getAsDouble() != 0 : !p.getAsString().isEmpty();
    }

    /**
     * Stores a timeline entry. The app's consumed_at ("yyyy-MM-dd'T'HH:mm:ss.SSSZ") becomes its
     * local created_at, a data-URI photo becomes a served photo_url, and the quantity is kept as
     * text such as "0.5".
     */
    private JsonObject addEvent(Account user, String type, JsonObject body) {
        JsonObject event = body.deepCopy();
        JsonElement consumedAt = event.remove("consumed_at");
        JsonElement photo = event.remove("photo");
        event.addProperty("id", nextId++);
        event.addProperty("event_type", type);
        event.addProperty("created_at", consumedAt == null ? LocalDateTime.now().format(TIME)
                : LocalDateTime.parse(consumedAt.getAsString().substring(0, 19)).format(TIME));
        if (photo != null) event.addProperty("photo_url", keep(photo.getAsString()));
        if (event.has("quantity")) event.addProperty("quantity", Float.toString(event.get("quantity").getAsFloat()));
        user.events.add(event);
        return event;
    }

    /**
     * Keeps a data URI as a file under /files/ and answers its path. A URL of this server's files
     * goes back to its path, and any other text is answered as it is.
     */
    private String keep(String text) {
        if (text.startsWith(url() + "/files/")) return text.substring(url().length());
        if (!text.startsWith("data:") || !text.contains(";base64,")) return text;
        String name = "upload-" + nextId++ + (text.startsWith("data:image/png") ? ".png" : ".jpg");
        // The app encodes with line breaks, which the MIME decoder skips.
        uploads.put(name, Base64.getMimeDecoder().decode(text.substring(text.indexOf(',') + 1)));
        return "/files/" + name;
    }

    /**
     * Program weeks from the account's start, oldest first and at least one. Each has its last
     * weight (0 when none was logged), its exercise minutes and its events, oldest first.
     */
    private JsonArray timeline(Account user) {
        int weeks = week(user, LocalDateTime.now()) + 1;
        JsonArray answer = new JsonArray();
        for (int i = 0; i < weeks; i++) {
            JsonObject week = new JsonObject();
            week.addProperty("weight", 0);
            week.addProperty("activity", 0);
            week.add("events", new JsonArray());
            answer.add(week);
        }
        user.events.sort(OLDEST_FIRST);
        for (JsonObject event : user.events) {
            // Entries dated later than now go to the current week.
            int index = Math.min(week(user, LocalDateTime.parse(event.get("created_at").getAsString())), weeks - 1);
            JsonObject week = answer.get(index).getAsJsonObject();
            week.getAsJsonArray("events").add(event);
            if (event.has("weight")) week.add("weight", event.get("weight"));
            if (event.has("duration")) {
                week.addProperty("activity", week.get("activity").getAsInt() + event.get("duration").getAsInt());
            }
        }
        return answer;
    }

    private static int week(Account user, LocalDateTime time) {
        return (int) Math.max(0, Duration.between(user.start, time).toDays() / 7);
    }

    /** The seeded courses with this user's lesson progress. */
    private JsonArray courses(Account user) {
        JsonArray answer = courses.deepCopy();
        for (JsonElement course : answer) {
            for (JsonElement l : course.getAsJsonObject().getAsJsonArray("lessons")) {
                JsonObject lesson = l.getAsJsonObject();
                JsonObject progress = user.progress.get(lesson.get("id").getAsInt());
                if (progress == null) continue;
                lesson.add("completed", progress.get("completed"));
                lesson.add("percent_complete", progress.get("percent_complete"));
            }
        }
        return answer;
    }

    private Reply lessonActivity(Account user, int lessonId, JsonObject body) {
        for (JsonElement course : courses) {
            for (JsonElement lesson : course.getAsJsonObject().getAsJsonArray("lessons")) {
                if (lesson.getAsJsonObject().get("id").getAsInt() != lessonId) continue;
                JsonObject activity = new JsonObject();
                activity.addProperty("lesson_id", lessonId);
                activity.add("course_id", course.getAsJsonObject().get("id"));
                activity.add("user_id", user.profile.get("id"));
                activity.addProperty("completed", body.has("completed") && body.get("completed").getAsBoolean());
                activity.addProperty("percent_complete", body.has("percent_complete") ? body.get("percent_complete").getAsFloat() : 0);
                activity.addProperty("updated_at", LocalDateTime.now().format(TIME));
                user.progress.put(lessonId, activity);
                return json(activity);
            }
        }
        return error(404, "No such lesson");
    }

    private JsonObject addMessage(Account user, JsonObject body) {
        JsonObject message = new JsonObject();
        message.addProperty("id", nextId++);
        message.addProperty("body", text(body, "body"));
        message.addProperty("type", text(body, "type").isEmpty() ? "Messaging::Text" : text(body, "type"));
        message.addProperty("attach_url", "");
        message.addProperty("attach_thumb", "");
        message.addProperty("created_at", LocalDateTime.now().format(TIME));
        message.add("sender", ref(user));
        message.add("recipient", coach);
        user.messages.add(message);
        return message;
    }

    private JsonObject addPost(Account user, JsonObject body) {
        JsonObject post = new JsonObject();
        post.addProperty("id", nextId++);
        post.add("author", user.profile.get("name"));
        post.add("photo_url", user.profile.get("avatar_url"));
        post.addProperty("created_at", LocalDateTime.now().format(TIME));
        post.addProperty("content", text(body, "content"));
        post.add("comments", new JsonArray());
        posts.add(post);
        return post;
    }

    /** The body is a post carrying the commented post's id as post_id and the comment as content. */
    private Reply addComment(Account user, JsonObject body) {
        for (JsonObject post : posts) {
            if (post.get("id").getAsInt() != body.get("post_id").getAsInt()) continue;
            JsonObject comment = new JsonObject();
            comment.add("commenter", user.profile.get("name"));
            comment.addProperty("comment", text(body, "content"));
            comment.addProperty("time", LocalDateTime.now().format(TIME));
            comment.add("image", user.profile.get("avatar_url"));
            post.getAsJsonArray("comments").add(comment);
            return json(comment);
        }
        return error(404, "No such post");
    }

    /**
     * Foods whose name contains the term, any case, best match (the term's share of the name)
     * first, within the results range "from:to".
     */
    private Reply search(String term, Map<String, String> query) {
        // Only checks that appId and appKey are present and not empty; the Nutritionix service
        // also rejects keys it does not recognise.
        if (query.getOrDefault("appId", "").isEmpty() || query.getOrDefault("appKey", "").isEmpty()) {
            return error(401, "appId and appKey are required");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement food : foods) {
            if (text(food.getAsJsonObject(), "item_name").toLowerCase().contains(term.toLowerCase())) {
                found.add(food.getAsJsonObject());
            }
        }
        // Ranks by the term's share of the name: "egg" in "Eggnog" scores 3 / 6 = 0.5. Nutritionix
        // ranks by its own search relevance instead.
        Comparator<JsonObject> byScore = Comparator.comparingDouble(f -> score(term, f));
        found.sort(byScore.reversed());
        String[] range = query.getOrDefault("results", "0:10").split(":");
        JsonArray hits = new JsonArray();
        for (int i = Integer.parseInt(range[0]); i < Math.min(Integer.parseInt(range[1]), found.size()); i++) {
            // Hits here carry only _id and fields, without the _score and _index that
            // Nutritionix's hits include.
            JsonObject hit = new JsonObject();
            hit.add("_id", found.get(i).get("item_id"));
            hit.add("fields", found.get(i));
            hits.add(hit);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total_hits", found.size());
        answer.addProperty("max_score", found.isEmpty() ? 0 : score(term, found.get(0)));
        answer.add("hits", hits);
        return json(answer);
    }

    private static float score(String term, JsonObject food) {
        return (float) term.length() / text(food, "item_name").length();
    }

    private Reply file(String name) throws IOException {
        Path files = dir.resolve("files");
        Path path = files.resolve(name).normalize();
        byte[] data = uploads.get(name);
        if (data == null && path.startsWith(files) && Files.isRegularFile(path)) data = Files.readAllBytes(path);
        if (data == null) return error(404, "No such file");
        return new Reply(200, FILE_TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1),
                "application/octet-stream"), data);
    }

    private JsonObject ref(Account user) {
        JsonObject ref = new JsonObject();
        ref.add("id", user.profile.get("id"));
        ref.add("name", user.profile.get("name"));
        ref.add("avatar_url", user.profile.get("avatar_url"));
        return ref;
    }

    private static String daysAgo(JsonElement days) {
        return LocalDateTime.now().minusDays(days.getAsInt()).format(TIME);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private Reply json(JsonElement answer) {
        return new Reply(200, "application/json; charset=utf-8", absolute(answer).toString().getBytes(StandardCharsets.UTF_8));
    }

    private Reply error(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return new Reply(status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A copy in which every "/files/..." path is a URL on this server. */
    private JsonElement absolute(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            element.getAsJsonObject().entrySet().forEach(f -> copy.add(f.getKey(), absolute(f.getValue())));
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            element.getAsJsonArray().forEach(e -> copy.add(absolute(e)));
            return copy;
        }
        boolean isPath = element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith("/files/");
        return isPath ? new JsonPrimitive(url() + element.getAsString()) : element;
    }
}
