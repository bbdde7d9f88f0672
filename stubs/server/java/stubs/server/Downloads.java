package stubs.server;

import com.google.gson.JsonObject;

import java.io.File;

// The stream files: every /streams/ path answers with the data folder's clip; items streamed from here offer a download.
public class Downloads {

    static final File CLIP = new File(StandInServer.DIR, "streams/clip.mp4");

    private final StandInServer server;

    public Downloads(StandInServer server) {
        this.server = server;
    }

    // An item streamed from here can be downloaded: its first stream, with the item as the query.
    void offer(JsonObject item) {
        String first = item.get("streamingUrl").getAsString().split("\\|")[0];
        if (first.startsWith(server.base() + "/streams/")) {
            item.addProperty("downloadUrl", first + "?cId=" + item.get("classId").getAsString());
        }
    }
}
