/*
 * Keeps likes and dislikes in memory as per-item sets of user names, so a user counts at most once
 * per item and setting one side removes the user from the other. Revuers live in the shared
 * state's revues object, and spam reports only pile up in the public list. Every action first
 * passes check, which needs a listed item and a known user name. A notification goes to the item's
 * owner only when a like is newly added.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Reactions to content: a user's like or dislike of an item, spam reports, and ReVUs (the item's revuers).
public class Reactions {

    /** A kept spam report. */
    public static class Report {
        public final String classId;
        public final String userName;
        public final String spamType;

        Report(String classId, String userName, String spamType) {
            this.classId = classId;
            this.userName = userName;
            this.spamType = spamType;
        }
    }

    private final StandInServer server;
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, Set<String>> dislikes = new HashMap<>();
    public final List<Report> reports = new ArrayList<>();

    public Reactions(StandInServer server) {
        this.server = server;
        server.cds("setlike", q -> react(q, likes, dislikes));
        server.cds("setdislike", q -> react(q, dislikes, likes));
        server.cds("reportspam", this::report);
        server.cds("revu", this::revu);
    }

    private static Set<String> of(Map<String, Set<String>> map, String classId) {
        return map.computeIfAbsent(classId, id -> new LinkedHashSet<>());
    }

    // The item's likes, dislikes, revuers and comments, as every list sends them.
    synchronized void count(JsonObject item) {
        String classId = item.get("classId").getAsString();
        item.addProperty("likeCount", String.valueOf(of(likes, classId).size()));
        item.addProperty("dislikeCount", String.valueOf(of(dislikes, classId).size()));
        JsonObject revues = server.state.data.getAsJsonObject("revues");
        item.addProperty("revuerCount", String.valueOf(revues.has(classId) ? revues.getAsJsonArray(classId).size() : 0));
        item.addProperty("commentCount", String.valueOf(server.comments.of(classId).size()));
    }

    private JsonArray revuers(String classId) {
        JsonObject revues = server.state.data.getAsJsonObject("revues");
        if (!revues.has(classId)) {
            revues.add(classId, new JsonArray());
        }
        return revues.getAsJsonArray(classId);
    }

    // An error for an unknown item or a user who is not signed up, else null.
    JsonObject check(Map<String, String> q) {
        if (server.lists.content(q.get("cId")) == null) {
            return StandInServer.error("CDS_EX_CONTENT_NOT_AVAILABLE", "No such content: " + q.get("cId"));
        }
        if (q.get("userName") == null || q.get("userName").isEmpty() || !server.profiles.known(q.get("userName"))) {
            return StandInServer.error("401", "Log in to react to a Vu.");
        }
        return null;
    }

    // A user likes or dislikes an item: one of the two at a time; the reply has the new counts.
    private synchronized JsonObject react(Map<String, String> q, Map<String, Set<String>> to, Map<String, Set<String>> from) {
        JsonObject error = check(q);
        if (error != null) {
            return error;
        }
        if (of(to, q.get("cId")).add(q.get("userName")) && to == likes) {
            server.notifications.notify(server.lists.content(q.get("cId")).get("userName").getAsString(), "like", q.get("userName"),
                    "liked your Vu.", q.get("cId"));
        }
        of(from, q.get("cId")).remove(q.get("userName"));
        JsonObject reply = new JsonObject();
        reply.addProperty("likeCount", String.valueOf(of(likes, q.get("cId")).size()));
        reply.addProperty("dislikeCount", String.valueOf(of(dislikes, q.get("cId")).size()));
        return reply;
    }

    // A report of one of the configuration's spam types is kept.
    private synchronized JsonObject report(Map<String, String> q) {
        JsonObject error = check(q);
        if (error != null) {
            return error;
        }
        String types = server.state.data.getAsJsonObject("settings").get("spamType").getAsString();
        if (!Arrays.asList(types.split("\\|")).contains(q.get("spamType"))) {
            return StandInServer.error("400", "No such spam type: " + q.get("spamType"));
        }
        reports.add(new Report(q.get("cId"), q.get("userName"), q.get("spamType")));
        JsonObject reply = new JsonObject();
        reply.addProperty("result", "Success");
        return reply;
    }

    // The user joins the item's revuers (the rollers list) once.
    private synchronized JsonObject revu(Map<String, String> q) {
        JsonObject error = check(q);
        if (error != null) {
            return error;
        }
        JsonArray revuers = revuers(q.get("cId"));
        if (!revuers.contains(new JsonPrimitive(q.get("userName")))) {
            revuers.add(q.get("userName"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("revuerCount", String.valueOf(revuers.size()));
        return reply;
    }
}
