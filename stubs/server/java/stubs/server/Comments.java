package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

// The comments on content items (the data file's "comments", oldest first) and the ones users add.
public class Comments {

    private final StandInServer server;

    public Comments(StandInServer server) {
        this.server = server;
        server.cds("getcomments", this::comments);
        server.cds("setcomment", this::add);
    }

    synchronized JsonArray of(String classId) {
        JsonObject comments = server.state.data.getAsJsonObject("comments");
        if (!comments.has(classId)) {
            comments.add(classId, new JsonArray());
        }
        return comments.getAsJsonArray(classId);
    }

    // A comment as the app shows it: with the commenter's icon.
    private JsonObject shown(JsonElement comment) {
        JsonObject shown = comment.getAsJsonObject().deepCopy();
        shown.addProperty("wapIconUrl", server.profiles.icon(shown.get("userName").getAsString()));
        return shown;
    }

    // A page of the item's comments, newest first.
    private synchronized JsonObject comments(Map<String, String> q) {
        if (server.lists.content(q.get("cId")) == null) {
            return StandInServer.error("CDS_EX_CONTENT_NOT_AVAILABLE", "No such content: " + q.get("cId"));
        }
        List<JsonObject> newest = new ArrayList<>();
        of(q.get("cId")).forEach(comment -> newest.add(0, shown(comment)));
        JsonObject reply = new JsonObject();
        reply.add("comments", Home.array(Home.page(newest, q, "startIndex", "maxResults")));
        return reply;
    }

    // The signed-in user's comment is kept with the time it came; the item's owner is notified.
    private synchronized JsonObject add(Map<String, String> q) {
        JsonObject error = server.reactions.check(q);
        if (error != null) {
            return error;
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("userName", q.get("userName"));
        comment.addProperty("comment", q.get("comment"));
        comment.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        of(q.get("cId")).add(comment);
        server.notifications.notify(server.lists.content(q.get("cId")).get("userName").getAsString(), "comment", q.get("userName"),
                "commented on your Vu.", q.get("cId"));
        JsonObject reply = new JsonObject();
        reply.add("addedComment", shown(comment));
        return reply;
    }
}
