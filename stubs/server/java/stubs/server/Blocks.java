package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

// Whom each user blocked: block, unblock and the blocked list; blocked(user, other) for the other areas.
public class Blocks {

    private final StandInServer server;
    private final Map<String, Set<String>> blocks = new HashMap<>();

    public Blocks(StandInServer server) {
        this.server = server;
        server.cds("userblock", q -> block(q, true));
        server.cds("userunblock", q -> block(q, false));
        server.cds("getblockeduser", this::list);
    }

    public synchronized boolean blocked(String user, String other) {
        return blocked(user).contains(other);
    }

    private Set<String> blocked(String user) {
        return blocks.computeIfAbsent(user, name -> new LinkedHashSet<>());
    }

    // Status "true" when the block or unblock changed something.
    private JsonObject block(Map<String, String> q, boolean block) {
        String user = q.get("userName");
        String other = q.get("userBlock");
        if (!server.profiles.known(user) || !server.profiles.known(other) || user.equals(other)) {
            return StandInServer.error("400", "Cannot block " + other);
        }
        JsonObject reply = new JsonObject();
        synchronized (this) {
            reply.addProperty("status", String.valueOf(block ? blocked(user).add(other) : blocked(user).remove(other)));
        }
        return reply;
    }

    // A page of the users blocked by userName, in the order they were blocked.
    private JsonObject list(Map<String, String> q) {
        ArrayList<String> users;
        synchronized (this) {
            users = new ArrayList<>(blocked(q.get("userName")));
        }
        JsonObject reply = server.profiles.people(q, users);
        reply.getAsJsonArray("developer").forEach(person -> person.getAsJsonObject().addProperty("isBlocked", "true"));
        return reply;
    }
}
