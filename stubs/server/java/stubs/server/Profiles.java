/*
 * Holds the follow graph, built the first time it is used from the content creators, who start
 * following nobody, and the data file's users with their following lists. An account is added the
 * first time known sees it. Category follows are a separate set for each user. The registered
 * handlers return profiles, follower and following pages and the users who revued an item, and
 * they change follows. A new user follow sends a userfollow notification. item changes a content
 * item in place for a viewer, adding the creator's icon, the follow flags, the category name and
 * the reaction and download data, and the list handlers share it.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// The users of the content: who follows whom and which categories, profiles, follower lists and who revued an item.
public class Profiles {

    private final StandInServer server;
    // User name -> the users they follow; the users are the content's creators, the data file's "users" and the accounts.
    private Map<String, Set<String>> follows;
    private final Map<String, Set<String>> categories = new HashMap<>();

    public Profiles(StandInServer server) {
        this.server = server;
        server.cds("myProfile", this::profile);
        server.cds("followuser", q -> follow(q, q.get("followUser"), true));
        server.cds("unfollowuser", q -> follow(q, q.get("unFollowUser"), false));
        server.cds("followcategory", q -> followCategory(q, true));
        server.cds("unfollowcategory", q -> followCategory(q, false));
        server.cds("userfollowers", q -> people(q, known(q.get("profileUserName")) ? followers(q.get("profileUserName")) : null));
        server.cds("userfollowing", q -> people(q, known(q.get("profileUserName")) ? following(q.get("profileUserName")) : null));
        server.cds("contentrevueduser", q -> people(q, revuers(q.get("cId"))));
    }

    private synchronized Map<String, Set<String>> follows() {
        if (follows == null) {
            follows = new LinkedHashMap<>();
            for (JsonObject item : server.state.contents("")) {
                follows.put(item.get("userName").getAsString(), new LinkedHashSet<String>());
            }
            for (JsonElement user : server.state.data.getAsJsonArray("users")) {
                Set<String> followed = new LinkedHashSet<>();
                user.getAsJsonObject().getAsJsonArray("following").forEach(name -> followed.add(name.getAsString()));
                follows.put(user.getAsJsonObject().get("userName").getAsString(), followed);
            }
        }
        return follows;
    }

    // A signed-up account is a user too, from its first request on.
    public synchronized boolean known(String user) {
        Accounts.Account account = user == null || follows().containsKey(user) ? null : server.accounts.find(user);
        if (account != null && account.name.equals(user)) {
            follows().put(user, new LinkedHashSet<String>());
        }
        return follows().containsKey(user);
    }

    public synchronized boolean follows(String user, String followed) {
        return known(user) && follows().get(user).contains(followed);
    }

    public synchronized boolean followsCategory(String user, String categoryId) {
        return categories.getOrDefault(user, new HashSet<String>()).contains(categoryId);
    }

    public synchronized List<String> following(String user) {
        return new ArrayList<>(follows().get(user));
    }

    public synchronized List<String> users() {
        return new ArrayList<>(follows().keySet());
    }

    public synchronized List<String> followers(String user) {
        List<String> list = new ArrayList<>();
        follows().forEach((name, followed) -> {
            if (followed.contains(user)) {
                list.add(name);
            }
        });
        return list;
    }

    String icon(String user) {
        return server.base() + "/images/profile/" + user + ".png";
    }

    // A content item as the lists send it to the viewer: creator's icon, whether the viewer follows the creator and the list's category, its reactions.
    JsonObject item(JsonObject item, String viewer, String listCategoryId) {
        String creator = item.get("userName").getAsString();
        String categoryId = item.get("categoryId").getAsString();
        item.addProperty("wapUserIconUrl", icon(creator));
        item.addProperty("userAlredyFollow", String.valueOf(follows(viewer, creator)));
        item.addProperty("alreadyFollowed", String.valueOf(followsCategory(viewer, listCategoryId != null ? listCategoryId : categoryId)));
        item.add("categoryName", server.state.category(categoryId).get("name"));
        server.reactions.count(item);
        server.downloads.offer(item);
        return item;
    }

    // A user's counters and a page of their uploads, newest first; each item also carries the counters.
    private JsonObject profile(Map<String, String> q) {
        String user = q.get("profileUserName");
        if (!known(user)) {
            return StandInServer.error("404", "No such user: " + user);
        }
        List<JsonObject> uploads = new ArrayList<>();
        for (JsonObject item : Lists.newest(server.state.contents(server.base()))) {
            if (item.get("userName").getAsString().equals(user)) {
                uploads.add(item(item, q.get("userName"), null));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("followers", String.valueOf(followers(user).size()));
        reply.addProperty("following", String.valueOf(following(user).size()));
        reply.addProperty("isFollowing", String.valueOf(follows(q.get("userName"), user)));
        reply.addProperty("wapIconUrl", icon(user));
        List<JsonObject> page = Home.page(uploads, q, "startIndex", "maxResults");
        for (JsonObject item : page) {
            item.add("followerCount", reply.get("followers"));
            item.add("followingCount", reply.get("following"));
            item.add("webIconUrl", reply.get("wapIconUrl"));
        }
        reply.add("contents", Home.array(page));
        return reply;
    }

    private synchronized JsonObject follow(Map<String, String> q, String other, boolean follow) {
        String user = q.get("userName");
        if (!known(user) || !known(other) || user.equals(other)) {
            return StandInServer.error("400", "Cannot follow " + other);
        }
        if (follow) {
            if (follows().get(user).add(other)) {
                server.notifications.notify(other, "userfollow", user, "started following you.", null);
            }
        } else {
            follows().get(user).remove(other);
        }
        return success();
    }

    private synchronized JsonObject followCategory(Map<String, String> q, boolean follow) {
        if (!known(q.get("userName")) || server.state.category(q.get("categoryId")) == null) {
            return StandInServer.error("400", "Cannot follow category " + q.get("categoryId"));
        }
        Set<String> followed = categories.computeIfAbsent(q.get("userName"), name -> new HashSet<>());
        if (follow) {
            followed.add(q.get("categoryId"));
        } else {
            followed.remove(q.get("categoryId"));
        }
        return success();
    }

    private static JsonObject success() {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", "Success");
        return reply;
    }

    // Who revued an item (the data file's "revues"); null for an unknown item.
    private List<String> revuers(String classId) {
        if (server.lists.content(classId) == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        JsonElement revuers = server.state.data.getAsJsonObject("revues").get(classId);
        if (revuers != null) {
            revuers.getAsJsonArray().forEach(name -> list.add(name.getAsString()));
        }
        return list;
    }

    // A page of users with their follower counts and whether the viewer follows each; null is an unknown user or item.
    JsonObject people(Map<String, String> q, List<String> users) {
        if (users == null) {
            return StandInServer.error("404", "Not found");
        }
        List<JsonObject> list = new ArrayList<>();
        for (String user : Home.page(users, q, "startIndex", "maxResults")) {
            JsonObject person = new JsonObject();
            person.addProperty("user", user);
            person.addProperty("follower", String.valueOf(followers(user).size()));
            person.addProperty("wapIconUrl", icon(user));
            person.addProperty("webIconUrl", icon(user));
            person.addProperty("isFollowing", String.valueOf(follows(q.get("userName"), user)));
            list.add(person);
        }
        JsonObject reply = new JsonObject();
        reply.add("developer", Home.array(list));
        return reply;
    }
}
