package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The stand-in server's state: the data file it read at start and what the requests have made.
public class State {

    public static class Guest {
        public final String key;
        public final String userId;
        public final String modelId;

        Guest(String key, String userId, String modelId) {
            this.key = key;
            this.userId = userId;
            this.modelId = modelId;
        }
    }

    public final JsonObject data;
    private final Map<String, Guest> guests = new HashMap<>();
    private final Map<String, String> modelIds = new HashMap<>();
    private int nextUserId = 1001;

    public State(File dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // The guest of a device key: the one made before, or a new one with the next user id; one model id a user agent.
    public synchronized Guest guest(String key, String userAgent) {
        Guest guest = guests.get(key);
        if (guest == null) {
            String modelId = modelIds.get(userAgent);
            if (modelId == null) {
                modelId = String.valueOf(modelIds.size() + 1);
                modelIds.put(userAgent, modelId);
            }
            guest = new Guest(key, String.valueOf(nextUserId++), modelId);
            guests.put(key, guest);
        }
        return guest;
    }

    public synchronized Guest guestOf(String key) {
        return guests.get(key);
    }

    public String root(String name) {
        return data.getAsJsonObject("roots").get(name).getAsString();
    }

    public String trending(String name) {
        return data.getAsJsonObject("trending").get(name).getAsString();
    }

    /**
     * The content items of the data file, in its order: classId, title, userName, categoryId,
     * genericType/contentType ("Videos"/"video", "YouTube"/"youtube_video", "Live Tv"/"streaming_video"),
     * createDate, hashTag, rolled, largeIconUrl, streamingUrl; "{base}" in a value becomes this server's address.
     */
    public List<JsonObject> contents(String base) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("contents")) {
            list.add(JsonParser.parseString(element.toString().replace("{base}", base)).getAsJsonObject());
        }
        return list;
    }

    public JsonObject category(String id) {
        for (JsonElement element : data.getAsJsonArray("categories")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    // The categories directly under a parent, in the order of the data file.
    public List<JsonObject> children(String parentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (category.get("parentId").getAsString().equals(parentId)) {
                list.add(category);
            }
        }
        return list;
    }
}
