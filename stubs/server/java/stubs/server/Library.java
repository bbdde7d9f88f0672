/*
 * Keeps each user's favourites, likes and recordings in memory and answers the XML API requests
 * registered in the constructor. An item id joins a known account's likes or favourites only once.
 * A user's recordings are copied from the data file's older recordings the first time that user's
 * list is read, with ids made from the user and the program id. Stop marks a recording Recorded,
 * while cancel and batch delete remove it, replying 200 or 500 for each id. Lookups by record id
 * search every user's recordings. houseAd picks the last ad with the keyword, otherwise the first,
 * with {base} replaced by the server's base address.
 */
package stubs.server;

import static stubs.server.XmlApi.element;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The older classes' own lists: a user's likes and favourites, nPVR recordings (each user starts with
 * the data file's "older" recordings, active or recorded) and the house ad of a keyword.
 */
public class Library {

    private final StandInServer server;
    private final Map<String, List<String>> favourites = new HashMap<>();
    private final Map<String, List<String>> likes = new HashMap<>();
    /** A user's recordings by record id: the data file's fields and Status (Active or Recorded). */
    private final Map<String, Map<String, JsonObject>> recordings = new HashMap<>();

    public Library(StandInServer server) {
        this.server = server;
        server.xmlApi.on("SetFavourite", r -> add(favourites, r, "BRARARIO_EX_ALLREADY_ADDED_IN_FAVOURITE"));
        server.xmlApi.on("SetLike", r -> add(likes, r, "BRARARIO_EX_ALLREADY_LIKED"));
        server.xmlApi.on("RemoveFavourite", this::removeFavourite);
        server.xmlApi.on("FavouriteWithContent", this::favourites);
        server.xmlApi.on("npvrGetMyActiveRecordingsUrl", r -> records(r.get("uId"), "Active"));
        server.xmlApi.on("npvrGetMyRecordingWithLessDataUrl", r -> records(r.get("uId"), "Recorded"));
        server.xmlApi.on("npvrStopRecordingUrl", r -> change(r.get("recordId"), false));
        server.xmlApi.on("npvrCancelRecordingUrl", r -> "<Records>" + change(r.get("recordId"), true) + "</Records>");
        server.xmlApi.on("npvrBatchDeleteRecordingUrl", this::delete);
        server.xmlApi.on("npvrGetUserRecordingUrl", this::recording);
    }

    // ItemId joins UserID's list once.
    private synchronized String add(Map<String, List<String>> lists, Map<String, String> r, String already) {
        if (server.accounts.byId(r.get("UserID")) == null) {
            return element("User", "Result", "Failure", "ErrorCode", "BRARARIO_EX_INVALID_USER");
        }
        List<String> list = lists.computeIfAbsent(r.get("UserID"), user -> new ArrayList<>());
        if (list.contains(r.get("ItemId"))) {
            return element("User", "Result", "Failure", "ErrorCode", already);
        }
        list.add(r.get("ItemId"));
        return element("User", "Result", "Success");
    }

    private synchronized String removeFavourite(Map<String, String> r) {
        boolean removed = favourites.getOrDefault(r.get("UserID"), new ArrayList<String>()).remove(r.get("ItemId"));
        return removed ? element("User", "Result", "Success") : element("User", "Result", "Failure", "ErrorCode", "BRARARIO_EX_NOT_IN_FAVOURITE");
    }

    private synchronized String favourites(Map<String, String> r) {
        StringBuilder sb = new StringBuilder("<User>");
        for (String id : favourites.getOrDefault(r.get("UserID"), new ArrayList<String>())) {
            JsonObject item = Catalogue.byId(server.catalogue.items(), "classId", id);
            String icon = item.get("largeIconUrl").getAsString();
            sb.append(element("Content", "ClassId", id, "ContentName", item.get("title").getAsString(),
                    "ParentCategory", server.catalogue.section(item), "LargeIcon", icon, "SmallIcon", icon, "DeviceIcon", icon,
                    "IsPurchaseRequired", "false"));
        }
        return sb.append("</User>").toString();
    }

    private synchronized Map<String, JsonObject> of(String user) {
        return recordings.computeIfAbsent(user, u -> {
            Map<String, JsonObject> mine = new LinkedHashMap<>();
            for (JsonElement e : server.state.data.getAsJsonObject("older").getAsJsonArray("recordings")) {
                JsonObject recording = e.getAsJsonObject().deepCopy();
                String id = u + "-" + recording.get("ProgramId").getAsString();
                recording.addProperty("RecordId", id);
                recording.addProperty("UserRecordingId", id);
                recording.addProperty("UserId", u);
                mine.put(id, recording);
            }
            return mine;
        });
    }

    private synchronized String records(String user, String status) {
        StringBuilder sb = new StringBuilder("<Records>");
        for (JsonObject recording : of(user).values()) {
            if (recording.get("Status").getAsString().equals(status)) {
                sb.append(record(recording));
            }
        }
        return sb.append("</Records>").toString();
    }

    // A stopped recording keeps what it recorded; a cancelled or deleted one is dropped. Status 200 on success, else 500.
    private synchronized String change(String id, boolean drop) {
        for (Map<String, JsonObject> mine : recordings.values()) {
            JsonObject recording = drop ? mine.remove(id) : mine.get(id);
            if (recording != null) {
                recording.addProperty("Status", "Recorded");
                JsonObject reply = recording.deepCopy();
                reply.addProperty("Status", "200");
                return record(reply);
            }
        }
        return element("Record", "RecordId", id, "Status", "500");
    }

    private String delete(Map<String, String> r) {
        StringBuilder sb = new StringBuilder("<Records>");
        for (String id : r.getOrDefault("recordId", "").split(",")) {
            if (!id.isEmpty()) {
                sb.append(change(id, true));
            }
        }
        return sb.append("</Records>").toString();
    }

    private synchronized String recording(Map<String, String> r) {
        for (Map<String, JsonObject> mine : recordings.values()) {
            JsonObject recording = mine.get(r.get("userRecordId"));
            if (recording != null) {
                JsonObject playable = recording.deepCopy();
                playable.addProperty("AdaptiveUrl", server.base() + "/streams/" + recording.get("RecordId").getAsString() + ".mp4?token=1");
                return record(playable);
            }
        }
        return element("Record", "Status", "500");
    }

    private static String record(JsonObject recording) {
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : recording.entrySet()) {
            pairs.add(e.getKey());
            pairs.add(e.getValue().getAsString());
        }
        return element("Record", pairs.toArray(new String[0]));
    }

    /** The house ad of the keyword (or the first), as the ad server's JSON; "nobanner" when the data file has none. */
    public String houseAd(Map<String, String> q) {
        JsonObject chosen = null;
        for (JsonElement e : server.state.data.getAsJsonArray("houseAds")) {
            JsonObject ad = e.getAsJsonObject();
            if (chosen == null || ad.get("keyword").getAsString().equals(q.get("keyword"))) {
                chosen = ad;
            }
        }
        return chosen == null ? "nobanner" : chosen.toString().replace("{base}", server.base());
    }
}
