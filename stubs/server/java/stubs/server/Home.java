/*
 * Registers three handlers on the server when constructed and answers each from the shared content
 * list and categories. The feed keeps items of the comma-separated chosen categories, newest
 * first. The promoted reply is the first item whose classId matches the data's promoted id.
 * Galleries page a root category's children and page each child's items, using the static page
 * helper that other classes share.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

// The main screen's content: the home feed of the chosen categories, the promoted banner and the galleries of a root category.
public class Home {

    private final StandInServer server;

    public Home(StandInServer server) {
        this.server = server;
        server.cds("homev2", this::feed);
        server.vuroll("getPromotedContent", this::promoted);
        server.cds("categorywisecontentv3", this::galleries);
    }

    // The items of the chosen categories (preferenceCategory, comma-separated), newest first, a page of them.
    private JsonObject feed(Map<String, String> q) {
        List<String> chosen = Arrays.asList(q.getOrDefault("preferenceCategory", "").split(","));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : server.state.contents(server.base())) {
            if (chosen.contains(item.get("categoryId").getAsString())) {
                items.add(item);
            }
        }
        items.sort(Comparator.comparing((JsonObject item) -> item.get("createDate").getAsString()).reversed());
        JsonObject reply = new JsonObject();
        reply.add("contents", array(page(items, q, "startIndex", "maxResult")));
        return reply;
    }

    private JsonObject promoted(Map<String, String> q) {
        String classId = server.state.data.get("promoted").getAsString();
        for (JsonObject item : server.state.contents(server.base())) {
            if (item.get("classId").getAsString().equals(classId)) {
                JsonObject reply = new JsonObject();
                reply.add("imgurl", item.get("largeIconUrl"));
                reply.add("classId", item.get("classId"));
                reply.add("contentType", item.get("contentType"));
                return reply;
            }
        }
        return StandInServer.error("404", "No promoted content");
    }

    // A page (startIndex, maxResults) of the sub-categories of a root category, each with a page (start, maxCont) of its items.
    private JsonObject galleries(Map<String, String> q) {
        JsonObject root = server.state.category(q.get("categoryId"));
        if (root == null) {
            return StandInServer.error("404", "No such category: " + q.get("categoryId"));
        }
        List<JsonObject> contents = server.state.contents(server.base());
        JsonArray galleries = new JsonArray();
        for (JsonObject category : page(server.state.children(root.get("id").getAsString()), q, "startIndex", "maxResults")) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject item : contents) {
                if (item.get("categoryId").equals(category.get("id"))) {
                    items.add(item);
                }
            }
            JsonObject gallery = new JsonObject();
            gallery.add("categoryId", category.get("id"));
            gallery.add("name", category.get("name"));
            gallery.add("galleryType", root.get("galleryType"));
            gallery.add("contents", array(page(items, q, "start", "maxCont")));
            galleries.add(gallery);
        }
        JsonObject reply = new JsonObject();
        reply.add("category", galleries);
        return reply;
    }

    static <T> List<T> page(List<T> list, Map<String, String> q, String start, String max) {
        int from = Math.min(Integer.parseInt(q.getOrDefault(start, "0")), list.size());
        return list.subList(from, Math.min(list.size(), from + Integer.parseInt(q.getOrDefault(max, "0"))));
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }
}
