package stubs.server;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.Arrays;

// The stream files of the content items: a stream the data file lists answers with the data folder's clip.
public class Downloads {

    static final File CLIP = new File(StandInServer.DIR, "streams/clip.mp4");

    private final StandInServer server;

    public Downloads(StandInServer server) {
        this.server = server;
    }

    // Whether a content item lists this path among its streams.
    boolean lists(String path) {
        for (JsonObject item : server.state.contents("")) {
            if (Arrays.asList(item.get("streamingUrl").getAsString().split("\\|")).contains(path)) {
                return true;
            }
        }
        return false;
    }

    // An item streamed from here can be downloaded: its first stream, with the item as the query.
    void offer(JsonObject item) {
        String first = item.get("streamingUrl").getAsString().split("\\|")[0];
        if (first.startsWith(server.base() + "/streams/")) {
            item.addProperty("downloadUrl", first + "?cId=" + item.get("classId").getAsString());
        }
    }
}
