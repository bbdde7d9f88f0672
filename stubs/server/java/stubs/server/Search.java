/*
 * Answers search requests by case-insensitive substring matching over listed items, their
 * space-separated hashtags and known user names, ordering items newest first. Suggestions merge
 * titles, then tags, then users, and keep the first ten distinct ones. searchv2 pages each
 * requested type separately with the same startIndex and maxResult. setStats replays its
 * comma-separated ids through the matching CDS actions for the signed-in user.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Search: suggestions, results by type (videos, users, hashtags, live TV) and the stats the search screen sends on leaving.
public class Search {

    private final StandInServer server;

    public Search(StandInServer server) {
        this.server = server;
        server.cds("termsearch", this::terms);
        server.cds("searchv2", this::search);
        server.cds("setStats", this::stats);
    }

    /**
     * An empty keyword matches nothing, so a blank query gives empty result lists and no
     * suggestions.
     */
    private static boolean matches(String text, String keyword) {
        return !keyword.isEmpty() && text.toLowerCase().contains(keyword);
    }

    private static String keyword(String value) {
        return value == null ? "" : value.trim().toLowerCase();
    }

    private static boolean live(JsonObject item) {
        return item.get("genericType").getAsString().equalsIgnoreCase("Live Tv");
    }

    // The items whose title, hashtags or creator hold the keyword, newest first.
    private List<JsonObject> items(String keyword, boolean live) {
        return Lists.newest(server.lists.items(item -> live(item) == live && (matches(item.get("title").getAsString(), keyword)
                || matches(item.get("hashTag").getAsString(), keyword) || matches(item.get("userName").getAsString(), keyword))));
    }

    private List<String> tags(String keyword) {
        Set<String> tags = new LinkedHashSet<>();
        for (JsonObject item : server.lists.items(item -> true)) {
            for (String tag : item.get("hashTag").getAsString().trim().split("\\s+")) {
                if (matches(tag, keyword)) {
                    tags.add(tag);
                }
            }
        }
        return new ArrayList<>(tags);
    }

    // Users whose name holds the keyword; those who blocked the viewer are left out.
    private List<String> users(String keyword, String viewer) {
        List<String> users = new ArrayList<>();
        for (String user : server.profiles.users()) {
            if (matches(user, keyword) && !server.blocks.blocked(user, viewer)) {
                users.add(user);
            }
        }
        return users;
    }

    private JsonObject terms(Map<String, String> q) {
        String keyword = keyword(q.get("q"));
        Set<String> terms = new LinkedHashSet<>();
        for (JsonObject item : server.lists.items(item -> matches(item.get("title").getAsString(), keyword))) {
            terms.add(item.get("title").getAsString());
        }
        terms.addAll(tags(keyword));
        terms.addAll(users(keyword, null));
        JsonArray beans = new JsonArray();
        terms.stream().limit(10).forEach(term -> {
            JsonObject bean = new JsonObject();
            bean.addProperty("term", term);
            beans.add(bean);
        });
        JsonObject reply = new JsonObject();
        reply.add("termResponseBeans", beans);
        return reply;
    }

    // A page of each type cType asks for ("all" asks for every type).
    private JsonObject search(Map<String, String> q) {
        String keyword = keyword(q.get("searchKeyword"));
        String type = q.getOrDefault("cType", "all");
        String viewer = q.get("userName");
        boolean all = type.equalsIgnoreCase("all");
        JsonObject reply = new JsonObject();
        if (all || type.equalsIgnoreCase("Videos") || type.equalsIgnoreCase("LiveTV")) {
            for (boolean live : all ? new boolean[]{false, true} : new boolean[]{type.equalsIgnoreCase("LiveTV")}) {
                JsonArray contents = new JsonArray();
                for (JsonObject item : Home.page(items(keyword, live), q, "startIndex", "maxResult")) {
                    contents.add(server.profiles.item(item, viewer, null));
                }
                reply.add(live ? "liveTvContents" : "contents", contents);
            }
        }
        if (all || type.equalsIgnoreCase("hashtag")) {
            JsonArray tags = new JsonArray();
            Home.page(tags(keyword), q, "startIndex", "maxResult").forEach(tags::add);
            reply.add("hasTag", tags);
        }
        if (all || type.equalsIgnoreCase("User")) {
            JsonArray users = new JsonArray();
            for (String user : Home.page(users(keyword, viewer), q, "startIndex", "maxResult")) {
                JsonObject bean = new JsonObject();
                bean.addProperty("name", user);
                bean.addProperty("followers", String.valueOf(server.profiles.followers(user).size()));
                bean.addProperty("wapUrl", server.profiles.icon(user));
                bean.addProperty("isFollwing", String.valueOf(server.profiles.follows(viewer, user)));
                bean.addProperty("isBlocked", String.valueOf(server.blocks.blocked(viewer, user)));
                users.add(bean);
            }
            reply.add("user", users);
        }
        return reply;
    }

    // The likes, dislikes and category follows made meanwhile, comma-separated, are applied as their own actions would.
    private JsonObject stats(Map<String, String> q) throws IOException {
        String user = q.get("userName");
        if (user == null || !server.profiles.known(user)) {
            return StandInServer.error("401", "Log in to send stats.");
        }
        String[][] batches = {{"like", "setlike", "cId"}, {"disableLike", "setdislike", "cId"},
                {"catFollowed", "followcategory", "categoryId"}, {"catUnFollowed", "unfollowcategory", "categoryId"}};
        for (String[] batch : batches) {
            for (String id : Arrays.asList(q.getOrDefault(batch[0], "").split(","))) {
                if (!id.isEmpty()) {
                    Map<String, String> request = new HashMap<>();
                    request.put("userName", user);
                    request.put(batch[2], id);
                    server.cdsCall(batch[1], request);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "1");
        return reply;
    }
}
