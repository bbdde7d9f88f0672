package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Uploads and feedback: the daily upload limit, the multipart content upload and feedback posts, and a Places autocomplete over the data file's cities.
public class Uploads {

    /** A multipart form post: its text fields and its files, by part name. */
    public static class Post {
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
    }

    private static final Pattern NAME = Pattern.compile("; name=\"([^\"]*)\"");

    private final StandInServer server;
    /** The uploaded files, by the classId of the content they became. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The uploads' cover images (their thumbnail part), by the path of the item's picture. */
    final Map<String, byte[]> covers = new HashMap<>();
    public final List<Post> feedbacks = new ArrayList<>();
    private int nextClassId = 7001;

    public Uploads(StandInServer server) {
        this.server = server;
        server.cds("dailyUploadLimit", this::dailyLimit);
    }

    // Whether the user's uploads of today stay under the data file's dailyUploadLimit.
    private JsonObject dailyLimit(Map<String, String> q) {
        String userName = q.get("userName");
        if (userName == null || userName.isEmpty()) {
            return StandInServer.error("400", "userName is required");
        }
        int limit = server.state.data.get("dailyUploadLimit").getAsInt();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        int uploads = 0;
        for (JsonObject item : server.state.contents(server.base())) {
            if (item.get("userName").getAsString().equals(userName) && item.get("createDate").getAsString().startsWith(today)) {
                uploads++;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("isUpload", String.valueOf(uploads < limit));
        if (uploads >= limit) {
            reply.addProperty("message", "You have reached today's limit of " + limit + " uploads.");
        }
        return reply;
    }

    // The posted link or file with its fields becomes a new content item of the user (uName), its cover its picture.
    synchronized JsonObject content(HttpExchange exchange) throws IOException {
        Post post = multipart(exchange);
        String classId = String.valueOf(nextClassId++);
        JsonObject item = new JsonObject();
        item.addProperty("classId", classId);
        item.addProperty("title", post.fields.get("title"));
        item.addProperty("userName", post.fields.get("uName"));
        item.addProperty("categoryId", post.fields.get("catId"));
        item.addProperty("genericType", post.fields.get("genType"));
        item.addProperty("contentType", post.fields.get("cType"));
        item.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        item.addProperty("hashTag", post.fields.getOrDefault("hashTag", ""));
        item.addProperty("city", post.fields.getOrDefault("city", ""));
        item.addProperty("rolled", "0");
        item.addProperty("largeIconUrl", "{base}/images/" + classId + ".png");
        if (post.files.containsKey("thumbnail")) {
            covers.put("/images/cover-" + classId + ".jpg", post.files.get("thumbnail"));
            item.addProperty("largeIconUrl", "{base}/images/cover-" + classId + ".jpg");
        }
        if (post.files.containsKey("src")) {
            files.put(classId, post.files.get("src"));
            item.addProperty("streamingUrl", "{base}/streams/" + classId + ".mp4");
        } else {
            item.addProperty("streamingUrl", post.fields.get("src"));
        }
        server.state.data.getAsJsonArray("contents").add(item);
        JsonObject reply = new JsonObject();
        reply.addProperty("classId", classId);
        return reply;
    }

    synchronized JsonObject feedback(HttpExchange exchange) throws IOException {
        Post post = multipart(exchange);
        boolean sent = post.fields.get("feedBack") != null && !post.fields.get("feedBack").isEmpty();
        if (sent) {
            feedbacks.add(post);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("result", sent ? "SUCCESS" : "FAILURE");
        return reply;
    }

    // The data file's cities whose name starts with the typed input, in the shape of a Places autocomplete reply.
    JsonObject places(Map<String, String> q) {
        String input = q.getOrDefault("input", "").toLowerCase(Locale.US);
        JsonArray predictions = new JsonArray();
        for (JsonElement city : server.state.data.getAsJsonArray("cities")) {
            if (!input.isEmpty() && city.getAsString().toLowerCase(Locale.US).startsWith(input)) {
                // Each prediction carries only a description, whereas Google's Places autocomplete
                // predictions also give fields such as place_id; the only matches are data-file
                // city names that begin with the input, ignoring case.
                JsonObject prediction = new JsonObject();
                prediction.add("description", city);
                predictions.add(prediction);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("predictions", predictions);
        reply.addProperty("status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS");
        return reply;
    }

    private static Post multipart(HttpExchange exchange) throws IOException {
        Matcher boundary = Pattern.compile("boundary=([^;]+)").matcher(exchange.getRequestHeaders().getFirst("Content-Type"));
        boundary.find();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        InputStream in = exchange.getRequestBody();
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        // Latin-1 maps every byte to one char and back, so file parts keep their bytes.
        String text = new String(body.toByteArray(), StandardCharsets.ISO_8859_1);
        Post post = new Post();
        for (String part : text.split(Pattern.quote("--" + boundary.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find()) {
                byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, head).contains("filename=")) {
                    post.files.put(name.group(1), value);
                } else {
                    post.fields.put(name.group(1), new String(value, StandardCharsets.UTF_8));
                }
            }
        }
        return post;
    }
}
