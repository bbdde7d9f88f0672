/*
 * Registers content-list handlers whose replies are pages of items from the shared content list,
 * each decorated for the viewer by Profiles.item. Category lists are newest first. Popular lists
 * are sorted by descending rolled count and leave out blockedClassId. For a category named in
 * trending, popular lists draw on the category's parent and the parent's children. Hashtag search
 * ignores case and a leading #. Live TV and its hashtags cover a category and the children the
 * state gives for it, in data order. The banner is the data file's banner with {base} replaced.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

// Content lists: a category, a category by popularity, a hashtag, one item; the live channels and hashtags; the footer banner.
public class Lists {

    private final StandInServer server;

    public Lists(StandInServer server) {
        this.server = server;
        server.cds("category", this::category);
        server.cds("popularcontent", this::popular);
        server.cds("searchwithhashtag", this::hashtag);
        server.cds("cont", this::content);
        server.cds("livetvhashtag", this::liveTvHashTags);
        server.cds("livetv", this::liveTv);
        server.vuroll("getBanner", this::banner);
    }

    static List<JsonObject> newest(List<JsonObject> items) {
        items.sort(Comparator.comparing((JsonObject item) -> item.get("createDate").getAsString()).reversed());
        return items;
    }

    public JsonObject content(String classId) {
        for (JsonObject item : server.state.contents(server.base())) {
            if (item.get("classId").getAsString().equals(classId)) {
                return item;
            }
        }
        return null;
    }

    List<JsonObject> items(Predicate<JsonObject> which) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : server.state.contents(server.base())) {
            if (which.test(item)) {
                items.add(item);
            }
        }
        return items;
    }

    // A page of the items as the viewer (userName) sees them.
    private JsonObject reply(Map<String, String> q, List<JsonObject> items, String max) {
        JsonArray contents = new JsonArray();
        for (JsonObject item : Home.page(items, q, "startIndex", max)) {
            contents.add(server.profiles.item(item, q.get("userName"), q.get("categoryId")));
        }
        JsonObject reply = new JsonObject();
        reply.add("contents", contents);
        return reply;
    }

    // The ids of a category and the categories under it.
    Set<String> withChildren(JsonObject category) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(category.get("id").getAsString());
        server.state.children(category.get("id").getAsString()).forEach(child -> ids.add(child.get("id").getAsString()));
        return ids;
    }

    private JsonObject category(Map<String, String> q) {
        if (server.state.category(q.get("categoryId")) == null) {
            return StandInServer.error("404", "No such category: " + q.get("categoryId"));
        }
        return reply(q, newest(items(item -> item.get("categoryId").getAsString().equals(q.get("categoryId")))), "maxResults");
    }

    // Most rolled first, without blockedClassId; a trending category draws on every category beside it.
    private JsonObject popular(Map<String, String> q) {
        JsonObject category = server.state.category(q.get("categoryId"));
        if (category == null) {
            return StandInServer.error("404", "No such category: " + q.get("categoryId"));
        }
        Set<String> ids = server.state.data.getAsJsonObject("trending").entrySet().stream()
                .anyMatch(trending -> trending.getValue().getAsString().equals(q.get("categoryId")))
                ? withChildren(server.state.category(category.get("parentId").getAsString()))
                : withChildren(category);
        List<JsonObject> items = items(item -> ids.contains(item.get("categoryId").getAsString())
                && !item.get("classId").getAsString().equals(q.get("blockedClassId")));
        items.sort(Comparator.comparing((JsonObject item) -> -rolled(item)));
        return reply(q, items, "maxResults");
    }

    static int rolled(JsonObject item) {
        String rolled = item.get("rolled").getAsString();
        return rolled.isEmpty() ? 0 : Integer.parseInt(rolled);
    }

    private static String tag(String text) {
        text = text.trim().toLowerCase();
        return text.startsWith("#") ? text.substring(1) : text;
    }

    // The items with the hashtag (with or without "#", any case), newest first.
    private JsonObject hashtag(Map<String, String> q) {
        String tag = tag(q.getOrDefault("searchHashTag", ""));
        return reply(q, newest(items(item -> {
            for (String word : item.get("hashTag").getAsString().split("\\s+")) {
                if (tag(word).equals(tag)) {
                    return true;
                }
            }
            return false;
        })), "maxResult");
    }

    private JsonObject content(Map<String, String> q) {
        JsonObject item = content(q.get("cId"));
        if (item == null) {
            return StandInServer.error("CDS_EX_CONTENT_NOT_AVAILABLE", "No such content: " + q.get("cId"));
        }
        JsonObject reply = new JsonObject();
        reply.add("contents", Home.array(Arrays.asList(server.profiles.item(item, q.get("userName"), null))));
        return reply;
    }

    // The live channels of a category and the categories under it, in the data file's order.
    private JsonObject liveTv(Map<String, String> q) {
        JsonObject category = server.state.category(q.get("categoryId"));
        if (category == null) {
            return StandInServer.error("404", "No such category: " + q.get("categoryId"));
        }
        Set<String> ids = withChildren(category);
        return reply(q, items(item -> ids.contains(item.get("categoryId").getAsString())
                && item.get("contentType").getAsString().equals("streaming_video")), "maxResults");
    }

    // The hashtags of the items of a category and the categories under it, in the data file's order.
    private JsonObject liveTvHashTags(Map<String, String> q) {
        JsonObject category = server.state.category(q.get("categoryId"));
        if (category == null) {
            return StandInServer.error("404", "No such category: " + q.get("categoryId"));
        }
        JsonObject reply = new JsonObject();
        reply.add("hasTag", hashTags(category));
        return reply;
    }

    JsonElement hashTags(JsonObject category) {
        Set<String> ids = withChildren(category);
        Set<String> tags = new LinkedHashSet<>();
        for (JsonObject item : items(item -> ids.contains(item.get("categoryId").getAsString()))) {
            tags.addAll(Arrays.asList(item.get("hashTag").getAsString().trim().split("\\s+")));
        }
        return new Gson().toJsonTree(tags);
    }

    // The app's own footer banner: the data file's "banner" when it has one, else no banner.
    private JsonObject banner(Map<String, String> q) {
        if (!server.state.data.has("banner")) {
            return StandInServer.error("404", "No banner");
        }
        return JsonParser.parseString(server.state.data.get("banner").toString().replace("{base}", server.base())).getAsJsonObject();
    }
}
