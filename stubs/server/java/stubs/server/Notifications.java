package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Each user's notifications, made by the state changes that concern them, and the notification types they blocked.
public class Notifications {

    private final StandInServer server;
    // User name -> their notifications, newest first, and how many came since they last read the list.
    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    private final Map<String, Integer> unread = new HashMap<>();
    private final Map<String, Set<String>> blockedTypes = new HashMap<>();

    public Notifications(StandInServer server) {
        this.server = server;
        server.cds("getNotification", this::list);
        server.cds("getNotificationCount", this::count);
        server.cds("getNotificationType", this::types);
        server.cds("blockNotification", q -> block(q, true));
        server.cds("unBlockNotification", q -> block(q, false));
    }

    /** Tells user that sender did something of a type (userfollow, like, comment...), about an item or none; not sent to the sender, nor if user blocked the type or the sender. */
    public synchronized void notify(String user, String type, String sender, String message, String classId) {
        if (user.equals(sender) || blockedTypes(user).contains(type) || server.blocks.blocked(user, sender)) {
            return;
        }
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.addProperty("sender", sender);
        item.addProperty("message", message);
        item.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        item.addProperty("wapIconUrl", server.base() + "/images/profile/" + sender + ".png");
        JsonObject content = classId == null ? null : server.lists.content(classId);
        if (content != null) {
            item.addProperty("classId", classId);
            item.add("genericType", content.get("genericType"));
            item.add("contentType", content.get("contentType"));
            item.add("deviceIconUrl", content.get("largeIconUrl"));
        }
        lists.computeIfAbsent(user, name -> new ArrayList<>()).add(0, item);
        unread.merge(user, 1, Integer::sum);
    }

    private Set<String> blockedTypes(String user) {
        return blockedTypes.computeIfAbsent(user, name -> new HashSet<>());
    }

    // A page of the user's notifications, then the data file's ones to everybody, without the blocked types; the first page reads them.
    private synchronized JsonObject list(Map<String, String> q) {
        String user = q.get("userName");
        List<JsonObject> all = new ArrayList<>(lists.getOrDefault(user, new ArrayList<JsonObject>()));
        for (JsonElement item : server.state.data.getAsJsonArray("notifications")) {
            if (!blockedTypes(user).contains(item.getAsJsonObject().get("type").getAsString())) {
                all.add(item.getAsJsonObject());
            }
        }
        if ("0".equals(q.get("startIndex"))) {
            unread.remove(user);
        }
        JsonObject reply = new JsonObject();
        reply.add("notification", Home.array(Home.page(all, q, "startIndex", "maxResults")));
        return reply;
    }

    private synchronized JsonObject count(Map<String, String> q) {
        JsonObject reply = new JsonObject();
        reply.addProperty("count", String.valueOf(unread.getOrDefault(q.get("userName"), 0)));
        return reply;
    }

    // The data file's notification types, each with whether the user blocked it.
    private JsonObject types(Map<String, String> q) {
        if (!server.profiles.known(q.get("userName"))) {
            return StandInServer.error("404", "No such user");
        }
        JsonObject reply = new JsonObject();
        reply.add("notification", server.state.data.getAsJsonArray("notificationTypes").deepCopy());
        synchronized (this) {
            reply.getAsJsonArray("notification").forEach(type -> type.getAsJsonObject().addProperty("block",
                    String.valueOf(blockedTypes(q.get("userName")).contains(type.getAsJsonObject().get("type").getAsString()))));
        }
        return reply;
    }

    // Blocks or unblocks the comma-separated types.
    private JsonObject block(Map<String, String> q, boolean block) {
        if (!server.profiles.known(q.get("userName"))) {
            return StandInServer.error("404", "No such user");
        }
        List<String> types = Arrays.asList(q.getOrDefault("type", "").split(","));
        synchronized (this) {
            if (block) {
                blockedTypes(q.get("userName")).addAll(types);
            } else {
                blockedTypes(q.get("userName")).removeAll(types);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "1");
        return reply;
    }
}
