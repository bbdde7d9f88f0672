package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

// Discover (users, hashtags and categories under a root), popular users, one's dashboard and deleting one's uploads, the daily winners and the campaign.
public class Discover {

    private static final int DISCOVER_USERS = 6;

    private final StandInServer server;
    // Kind and user -> the day it was last sent to that user: the winners and the campaign go to each user once a day.
    private final Map<String, String> sent = new HashMap<>();

    public Discover(StandInServer server) {
        this.server = server;
        server.cds("discover", this::discover);
        server.cds("popularUser", q -> people(q.get("userName"), Home.page(popular(server.profiles.users()), q, "startIndex", "maxResult")));
        server.cds("myDashBoard", this::dashboard);
        server.cds("deleteContent", this::delete);
        server.cds("getDailyWinnerUser", this::winners);
        server.vuroll("getInterstitialCampaign", this::campaign);
    }

    // Most followed first, then by name.
    private List<String> popular(Collection<String> users) {
        List<String> list = new ArrayList<>(users);
        list.sort(Comparator.comparing((String user) -> -server.profiles.followers(user).size()).thenComparing(user -> user));
        return list;
    }

    // The users with their follower counts and whether the viewer follows each.
    private JsonObject people(String viewer, List<String> users) {
        JsonArray list = new JsonArray();
        for (String user : users) {
            JsonObject person = new JsonObject();
            person.addProperty("name", user);
            person.addProperty("followers", String.valueOf(server.profiles.followers(user).size()));
            person.addProperty("wapUrl", server.profiles.icon(user));
            person.addProperty("isFollwing", String.valueOf(server.profiles.follows(viewer, user)));
            list.add(person);
        }
        JsonObject reply = new JsonObject();
        reply.add("user", list);
        return reply;
    }

    // The most followed creators of the items under the category, their hashtags and the categories directly under it.
    private JsonObject discover(Map<String, String> q) {
        JsonObject root = server.state.category(q.get("categoryId"));
        if (root == null) {
            return StandInServer.error("404", "No such category: " + q.get("categoryId"));
        }
        Set<String> ids = server.lists.withChildren(root);
        Set<String> creators = new LinkedHashSet<>();
        server.lists.items(item -> ids.contains(item.get("categoryId").getAsString()))
                .forEach(item -> creators.add(item.get("userName").getAsString()));
        List<String> users = popular(creators);
        JsonObject reply = people(q.get("userName"), users.subList(0, Math.min(users.size(), DISCOVER_USERS)));
        reply.add("hasTag", server.lists.hashTags(root));
        JsonArray categories = new JsonArray();
        for (JsonObject child : server.state.children(root.get("id").getAsString())) {
            String id = child.get("id").getAsString();
            JsonObject category = new JsonObject();
            category.addProperty("categoryId", id);
            category.add("name", child.get("name"));
            category.addProperty("alreadyFollow", String.valueOf(server.profiles.followsCategory(q.get("userName"), id)));
            category.add("colorCode", child.get("color"));
            category.addProperty("wapUrl", server.base() + "/images/category/" + id + ".png");
            categories.add(category);
        }
        reply.add("category", categories);
        return reply;
    }

    // The user's counters, wallet and a page of their uploads, newest first.
    private JsonObject dashboard(Map<String, String> q) {
        String user = q.get("userName");
        if (!server.profiles.known(user)) {
            return StandInServer.error("404", "No such user: " + user);
        }
        List<JsonObject> uploads = Lists.newest(server.lists.items(item -> item.get("userName").getAsString().equals(user)));
        int rolls = 0;
        for (JsonObject item : uploads) {
            rolls += Lists.rolled(item);
        }
        JsonArray contents = new JsonArray();
        for (JsonObject item : Home.page(uploads, q, "startIndex", "maxResults")) {
            JsonObject content = new JsonObject();
            for (String field : new String[]{"classId", "title", "genericType", "contentType", "largeIconUrl"}) {
                content.add(field, item.get(field));
            }
            content.add("create_date", item.get("createDate"));
            content.addProperty("rolls", String.valueOf(Lists.rolled(item)));
            contents.add(content);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("userName", user);
        reply.addProperty("wapIconUrl", server.profiles.icon(user));
        reply.addProperty("followers", String.valueOf(server.profiles.followers(user).size()));
        reply.addProperty("following", String.valueOf(server.profiles.following(user).size()));
        reply.addProperty("vu", String.valueOf(uploads.size()));
        reply.addProperty("rolls", String.valueOf(rolls));
        reply.addProperty("wallet", String.valueOf(server.wallet.balance(user)));
        reply.addProperty("totalEarnings", String.valueOf(server.wallet.earned(user)));
        reply.add("contents", contents);
        return reply;
    }

    // Only the owner (userName) deletes a content item.
    private JsonObject delete(Map<String, String> q) {
        JsonArray contents = server.state.data.getAsJsonArray("contents");
        for (int i = 0; i < contents.size(); i++) {
            JsonObject item = contents.get(i).getAsJsonObject();
            if (item.get("classId").getAsString().equals(q.get("cId"))) {
                if (!item.get("userName").getAsString().equals(q.get("userName"))) {
                    return StandInServer.error("403", "Only its owner can delete this content");
                }
                contents.remove(i);
                JsonObject reply = new JsonObject();
                reply.addProperty("result", "success");
                return reply;
            }
        }
        return StandInServer.error("CDS_EX_CONTENT_NOT_AVAILABLE", "No such content: " + q.get("cId"));
    }

    // Whether the user (userName, or a guest's userId) has not had this kind of reply today; from now on they have.
    private boolean firstToday(String kind, Map<String, String> q) {
        String user = q.getOrDefault("userName", "");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        return !today.equals(sent.put(kind + " " + (user.isEmpty() ? q.get("userId") : user), today));
    }

    // The data file's winners title over the most rolled items under the talent root, each with the prize image of its place.
    private JsonObject winners(Map<String, String> q) {
        if (!firstToday("winners", q)) {
            return StandInServer.error("404", "No new winners today");
        }
        JsonObject data = server.state.data.getAsJsonObject("winners");
        Set<String> ids = server.lists.withChildren(server.state.category(server.state.root("talent")));
        List<JsonObject> items = server.lists.items(item -> ids.contains(item.get("categoryId").getAsString()));
        items.sort(Comparator.comparing((JsonObject item) -> -Lists.rolled(item)));
        JsonArray winners = new JsonArray();
        for (JsonObject item : items.subList(0, Math.min(items.size(), data.get("places").getAsInt()))) {
            JsonObject winner = new JsonObject();
            winner.add("classId", item.get("classId"));
            winner.add("title", item.get("title"));
            winner.add("developerName", item.get("userName"));
            winner.addProperty("developerImageUrl", server.profiles.icon(item.get("userName").getAsString()));
            winner.add("imageUrl", item.get("largeIconUrl"));
            winner.addProperty("winnerPriceImageUrl", server.base() + "/images/prize/" + (winners.size() + 1) + ".png");
            winners.add(winner);
        }
        JsonObject reply = new JsonObject();
        reply.add("title", data.get("title"));
        reply.add("winners", winners);
        return reply;
    }

    private JsonObject campaign(Map<String, String> q) {
        if (!firstToday("campaign", q)) {
            return StandInServer.error("404", "No new campaign today");
        }
        return JsonParser.parseString(server.state.data.get("campaign").toString().replace("{base}", server.base())).getAsJsonObject();
    }
}
