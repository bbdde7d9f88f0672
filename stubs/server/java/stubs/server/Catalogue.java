package stubs.server;

import static stubs.server.XmlApi.element;
import static stubs.server.XmlApi.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The older sections' catalogue in the XML their parsers read: sections, categories, items and packs,
 * For-you preferences and recommendations, last viewed items and the programme guide. Built from
 * the data file's categories and contents and its "older" part (the older section of each root, movies,
 * TV shows with seasons, packs of a category's items, programmes). An item's genre is its own or its
 * category's name, its language its own or English.
 */
public class Catalogue {

    private final StandInServer server;
    /** A user's saved genres (comma list) and adult switch. */
    private final Map<String, String[]> preferences = new HashMap<>();
    /** The items a user opened, the latest first. */
    private final Map<String, LinkedList<String>> viewed = new HashMap<>();

    public Catalogue(StandInServer server) {
        this.server = server;
        server.xmlApi.on("allSubCategory", this::sections);
        server.xmlApi.on("category", this::category);
        server.xmlApi.on("content", this::content);
        server.xmlApi.on("MultiContent", this::contents);
        server.xmlApi.on("MyRecommendation", this::recommendations);
        server.xmlApi.on("SetUserPreferences", this::savePreferences);
        server.xmlApi.on("GetUserPreferences", this::savedPreferences);
        server.xmlApi.on("LastViewedContent", this::lastViewed);
        server.xmlApi.on("EPGApi", this::guide);
        server.xmlApi.on("playerRelatedContDelivery", this::relatedWithDelivery);
        server.xmlApi.on("relatedCont", this::related);
    }

    // One Category a child of CategoryId, with its newest items (Query "emf.language:X" keeps X's) and, when it has some, its packs; a leaf's own items.
    private String sections(Map<String, String> r) {
        JsonObject root = byId(categories(), "id", r.get("CategoryId"));
        if (root == null) {
            return missing(r.get("CategoryId"));
        }
        List<JsonObject> parts = children(root.get("id").getAsString());
        String language = r.getOrDefault("Query", "").replace("emf.language:", "");
        StringBuilder sb = new StringBuilder("<Response>");
        for (JsonObject part : parts.isEmpty() ? Arrays.asList(root) : parts) {
            StringBuilder entries = new StringBuilder();
            List<JsonObject> items = page(newest(items(part.get("id").getAsString(), language)), "", r.get("MaxResults"));
            for (JsonObject pack : parts.isEmpty() || items.isEmpty() ? new ArrayList<JsonObject>() : packs(part.get("id").getAsString())) {
                entries.append("<SubCatContents>").append(packTags(pack, r.get("uid"))).append("</SubCatContents>");
            }
            for (JsonObject item : items) {
                entries.append("<SubCatContents>").append(itemTags(item, r.get("uid"))).append("</SubCatContents>");
            }
            if (entries.length() > 0) {
                sb.append("<Category>").append(tags("Id", part.get("id").getAsString(), "Name", name(part), "Desc", name(part)))
                        .append(entries).append("</Category>");
            }
        }
        return sb.append("</Response>").toString();
    }

    // A page of the category's sub-categories or, when it has none, of its items (in the query's language if one is given).
    private String category(Map<String, String> r) {
        JsonObject category = byId(categories(), "id", r.get("CategoryId"));
        if (category == null) {
            return missing(r.get("CategoryId"));
        }
        String id = category.get("id").getAsString();
        List<String> entries = new ArrayList<>();
        for (JsonObject child : children(id)) {
            entries.add(element("Category", "CategoryId", child.get("id").getAsString(), "Id", child.get("id").getAsString(),
                    "IsLeaf", String.valueOf(children(child.get("id").getAsString()).isEmpty()), "Name", name(child),
                    "ParentId", id, "WapUrl", server.base() + "/images/category-" + child.get("id").getAsString() + ".png"));
        }
        if (entries.isEmpty()) {
            for (JsonObject item : items(id, r.getOrDefault("language", ""))) {
                entries.add("<Content>" + itemTags(item, r.get("uid")) + "</Content>");
            }
        }
        List<String> page = page(entries, r.get("StartIndex"), r.get("MaxResults"));
        return "<Response>" + tags("Start", r.getOrDefault("StartIndex", ""), "Results", String.valueOf(page.size()),
                "TotalResults", String.valueOf(entries.size()), "ErrorCode", "") + String.join("", page) + "</Response>";
    }

    // The details of an item (with how to play it) or of a pack (with its channels' category and its price); an opened item counts as viewed by uid.
    private String content(Map<String, String> r) {
        String id = r.getOrDefault("cId", "");
        JsonObject pack = byId(list(older(), "packs"), "classId", id);
        if (pack != null) {
            return "<Response>" + tags("Id", id, "Name", pack.get("title").getAsString(), "LongDesc", description(pack),
                    "LargeIconUrl", pack.get("largeIconUrl").getAsString(), "ErrorCode", "")
                    + "<Content>" + tags("Id", pack.get("categoryId").getAsString()) + packTags(pack, r.get("uid")) + "</Content></Response>";
        }
        JsonObject item = byId(items(), "classId", id);
        if (item == null) {
            return element("Response", "ErrorCode", "CDS_EX_CONTENT_NOT_AVAILABLE", "ErrorMessage", "No such content: " + id);
        }
        synchronized (viewed) {
            LinkedList<String> seen = viewed.computeIfAbsent(r.getOrDefault("uid", ""), user -> new LinkedList<>());
            seen.remove(id);
            seen.addFirst(id);
        }
        return "<Response>" + itemTags(item, r.get("uid")) + delivery(item) + tags("ErrorCode", "") + "</Response>";
    }

    // How to play or save an item: its address with a token.
    private static String delivery(JsonObject item) {
        String url = item.get("streamingUrl").getAsString();
        url += (url.contains("?") ? "&" : "?") + "token=" + item.get("classId").getAsString();
        return element("Delivery", "ContClassId", item.get("classId").getAsString(), "DeliveryType", "streaming,download",
                "DeliveryUrl", url, "StreamingUrl", url);
    }

    // The other items of classId's category, then of its section, with how to play each; at most MinResults.
    private String relatedWithDelivery(Map<String, String> r) {
        StringBuilder sb = new StringBuilder("<Response>");
        for (JsonObject item : related(r.get("classId"), r.get("MinResults"))) {
            sb.append("<Content>").append(itemTags(item, r.get("uid"))).append(delivery(item)).append("</Content>");
        }
        return sb.append("</Response>").toString();
    }

    // The same for ItemID, a page (Start, ContentCount) of them as the For-you parser reads them.
    private String related(Map<String, String> r) {
        List<String> beans = new ArrayList<>();
        for (JsonObject item : related(r.get("ItemID"), "")) {
            beans.add(bean(item, r.get("uid")));
        }
        List<String> page = page(beans, r.get("Start"), r.get("ContentCount"));
        return "<Response>" + tags("Start", r.getOrDefault("Start", ""), "Results", String.valueOf(page.size()),
                "TotalResults", String.valueOf(beans.size())) + String.join("", page) + "</Response>";
    }

    private List<JsonObject> related(String id, String max) {
        JsonObject of = byId(items(), "classId", id);
        List<JsonObject> list = new ArrayList<>();
        if (of != null) {
            for (JsonObject item : newest(items())) {
                if (!item.get("classId").getAsString().equals(id) && section(item).equals(section(of))) {
                    list.add(item.get("categoryId").equals(of.get("categoryId")) ? 0 : list.size(), item);
                }
            }
        }
        return page(list, "", max);
    }

    // Each item or pack (a pack with its long description) of the comma list cId.
    private String contents(Map<String, String> r) {
        StringBuilder sb = new StringBuilder("<Response>");
        for (String id : r.getOrDefault("cId", "").split(",")) {
            JsonObject pack = byId(list(older(), "packs"), "classId", id);
            JsonObject item = byId(items(), "classId", id);
            if (pack != null || item != null) {
                sb.append("<Content>").append(pack != null ? tags("Id", id) + packTags(pack, r.get("uid")) + tags("LongDesc", description(pack)) : itemTags(item, r.get("uid"))).append("</Content>");
            }
        }
        return sb.append("</Response>").toString();
    }

    // The newest items of the ParentCategory section in the genres CustomerID saved, a page (Start, ContentCount) of them.
    private String recommendations(Map<String, String> r) {
        String[] saved = preferences.get(r.get("CustomerID"));
        List<String> genres = saved == null ? new ArrayList<String>() : Arrays.asList(saved[0].split(","));
        List<String> picks = new ArrayList<>();
        for (JsonObject item : newest(items())) {
            if (section(item).equals(r.get("ParentCategory")) && genres.contains(genre(item))) {
                picks.add(bean(item, r.get("CustomerID")));
            }
        }
        List<String> page = page(picks, r.get("Start"), r.get("ContentCount"));
        return "<Response>" + tags("Start", r.getOrDefault("Start", ""), "Results", String.valueOf(page.size()),
                "TotalResults", String.valueOf(picks.size())) + String.join("", page) + "</Response>";
    }

    private String bean(JsonObject item, String uid) {
        String icon = item.get("largeIconUrl").getAsString();
        return element("PopularContentBeans", "ClassId", item.get("classId").getAsString(), "Id", item.get("classId").getAsString(),
                "ContentName", item.get("title").getAsString(), "ParentCategory", section(item), "LargeIcon", icon,
                "SmallIcon", icon, "DeviceIcon", icon, "Genre", genre(item), "Language", language(item), "IsPurchaseRequired", String.valueOf(locked(item, uid)));
    }

    private String savePreferences(Map<String, String> r) {
        if (server.accounts.byId(r.get("UserID")) == null) {
            return element("User", "Result", "Failure", "ErrorCode", "BRARARIO_EX_INVALID_USER");
        }
        preferences.put(r.get("UserID"), new String[] {r.getOrDefault("Genre", ""), r.getOrDefault("IsAdult", "false")});
        return element("User", "Result", "success");
    }

    private String savedPreferences(Map<String, String> r) {
        String[] saved = preferences.get(r.get("UserID"));
        return saved == null ? element("User", "UserID", r.get("UserID"), "ErrorCode", "BRARARIO_EX_NO_PREFERENCES")
                : element("User", "UserID", r.get("UserID"), "Genre", saved[0], "IsAdult", saved[1], "ErrorCode", "");
    }

    // The items of the ParentCategory section UserID opened, the latest first.
    private String lastViewed(Map<String, String> r) {
        StringBuilder sb = new StringBuilder("<User>");
        synchronized (viewed) {
            for (String id : viewed.getOrDefault(r.get("UserID"), new LinkedList<String>())) {
                JsonObject item = byId(items(), "classId", id);
                if (section(item).equals(r.get("ParentCategory"))) {
                    String icon = item.get("largeIconUrl").getAsString();
                    sb.append(element("Content", "ClassId", id, "ContentName", item.get("title").getAsString(),
                            "ParentCategory", section(item), "LargeIcon", icon, "SmallIcon", icon, "DeviceIcon", icon));
                }
            }
        }
        return sb.append("</User>").toString();
    }

    // The programmes of channelId on date (yyyy-MM-dd): each programme of the channel runs daily, or on its days only.
    private String guide(Map<String, String> r) {
        String channel = r.get("channelId");
        String date = r.get("date");
        String day = LocalDate.parse(date).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
        StringBuilder sb = new StringBuilder("<EPG>");
        for (JsonObject programme : list(older(), "programmes")) {
            if (programme.get("channel").getAsString().equals(channel)
                    && (!programme.has("days") || programme.get("days").getAsString().contains(day))) {
                String start = programme.get("start").getAsString();
                sb.append(element("Programme", "EpgId", channel + "-" + date + "-" + start, "Name", programme.get("title").getAsString(),
                        "StartTime", date + " " + start, "EndTime", date + " " + programme.get("end").getAsString()));
            }
        }
        return sb.append("</EPG>").toString();
    }

    // An item as the older lists read it: ids, name, section, art, genre, whether uid must buy it and the packs that hold it.
    private String itemTags(JsonObject item, String uid) {
        String icon = item.get("largeIconUrl").getAsString();
        StringBuilder bundles = new StringBuilder();
        for (JsonObject pack : packsOf(item)) {
            bundles.append(element("Bundle", "BundleClassId", pack.get("classId").getAsString(), "BundleName", pack.get("title").getAsString()));
        }
        return tags("ClassId", item.get("classId").getAsString(), "Name", item.get("title").getAsString(), "ParentCategory", section(item),
                "LargeIconUrl", icon, "SmallIconUrl", icon, "DeviceIconUrl", icon, "ShortDescription", item.get("title").getAsString(),
                "IsPurchaseRequired", String.valueOf(locked(item, uid)), "Date", item.get("createDate").getAsString())
                + element("CustomField", "Key", "genre", "Label", "Genre", "Text", genre(item)) + bundles;
    }

    // An item marked purchaseRequired needs a purchase until uid owns a pack that holds it.
    private boolean locked(JsonObject item, String uid) {
        for (JsonObject pack : packsOf(item)) {
            if (server.purchases.owns(uid, pack.get("classId").getAsString())) {
                return false;
            }
        }
        return item.has("purchaseRequired");
    }

    // The packs that hold the item: those of its category or of one above it.
    private List<JsonObject> packsOf(JsonObject item) {
        List<JsonObject> packs = new ArrayList<>();
        for (JsonObject pack : list(older(), "packs")) {
            if (under(item.get("categoryId").getAsString(), pack.get("categoryId").getAsString())) {
                packs.add(pack);
            }
        }
        return packs;
    }

    // A pack as the older lists read it, with its one price; bought by uid, it needs no purchase.
    private String packTags(JsonObject pack, String uid) {
        String icon = pack.get("largeIconUrl").getAsString();
        String price = pack.get("price").getAsString();
        String days = pack.get("validityDays").getAsString();
        return tags("ClassId", pack.get("classId").getAsString(), "Name", pack.get("title").getAsString(),
                "ParentCategory", section(pack),
                "LargeIconUrl", icon, "DeviceIconUrl", icon, "ShortDescription", description(pack),
                "IsPurchaseRequired", String.valueOf(!server.purchases.owns(uid, pack.get("classId").getAsString())))
                + element("Pricing", "PricingID", pack.get("classId").getAsString() + "-" + days, "Price", price, "BasePrice", price,
                "IsFree", "false", "PriceLine", "Rs. " + price + " for " + days + " days");
    }

    String description(JsonObject pack) {
        return "Everything in " + name(byId(categories(), "id", pack.get("categoryId").getAsString())) + " for "
                + pack.get("validityDays").getAsString() + " days.";
    }

    private static String missing(String id) {
        return element("Response", "ErrorCode", "CDS_EX_CATEGORY_NOT_AVAILABLE", "ErrorMessage", "No such category: " + id);
    }

    JsonObject pack(String classId) {
        return byId(list(older(), "packs"), "classId", classId);
    }

    private JsonObject older() {
        return server.state.data.getAsJsonObject("older");
    }

    private List<JsonObject> list(JsonObject from, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : from.getAsJsonArray(key)) {
            list.add(JsonParser.parseString(element.toString().replace("{base}", server.base())).getAsJsonObject());
        }
        return list;
    }

    private List<JsonObject> categories() {
        List<JsonObject> list = list(server.state.data, "categories");
        list.addAll(list(older(), "categories"));
        return list;
    }

    List<JsonObject> items() {
        List<JsonObject> list = server.state.contents(server.base());
        list.addAll(list(older(), "contents"));
        return list;
    }

    static JsonObject byId(List<JsonObject> list, String field, String id) {
        for (JsonObject object : list) {
            if (object.get(field).getAsString().equals(id)) {
                return object;
            }
        }
        return null;
    }

    private List<JsonObject> children(String id) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject category : categories()) {
            if (category.get("parentId").getAsString().equals(id)) {
                list.add(category);
            }
        }
        return list;
    }

    // The items in the category or below it, in language ("" for any).
    private List<JsonObject> items(String categoryId, String language) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : items()) {
            if (under(item.get("categoryId").getAsString(), categoryId) && (language.isEmpty() || language.equals(language(item)))) {
                list.add(item);
            }
        }
        return list;
    }

    private List<JsonObject> packs(String categoryId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject pack : list(older(), "packs")) {
            if (pack.get("categoryId").getAsString().equals(categoryId)) {
                list.add(pack);
            }
        }
        return list;
    }

    private boolean under(String categoryId, String ancestorId) {
        for (JsonObject category = byId(categories(), "id", categoryId); category != null;
                category = byId(categories(), "id", category.get("parentId").getAsString())) {
            if (category.get("id").getAsString().equals(ancestorId)) {
                return true;
            }
        }
        return false;
    }

    // The older section (Videos, Movies, TV Shows, Live TV) of an item, pack or category: that of its root.
    String section(JsonObject itemOrCategory) {
        JsonObject sections = older().getAsJsonObject("sections");
        String id = itemOrCategory.has("categoryId") ? itemOrCategory.get("categoryId").getAsString() : itemOrCategory.get("id").getAsString();
        for (JsonObject category = byId(categories(), "id", id); category != null;
                category = byId(categories(), "id", category.get("parentId").getAsString())) {
            if (sections.has(category.get("id").getAsString())) {
                return sections.get(category.get("id").getAsString()).getAsString();
            }
        }
        return "";
    }

    private String genre(JsonObject item) {
        return item.has("genre") ? item.get("genre").getAsString()
                : name(byId(categories(), "id", item.get("categoryId").getAsString())).toLowerCase(Locale.ENGLISH);
    }

    private static String language(JsonObject item) {
        return item.has("language") ? item.get("language").getAsString() : "English";
    }

    private static String name(JsonObject category) {
        return category.get("name").getAsString();
    }

    private static List<JsonObject> newest(List<JsonObject> items) {
        items.sort(Comparator.comparing((JsonObject item) -> item.get("createDate").getAsString()).reversed());
        return items;
    }

    // From start for max entries; an empty or missing number means from the first, or all.
    private static <T> List<T> page(List<T> list, String start, String max) {
        int from = Math.min(number(start, 0), list.size());
        return list.subList(from, Math.min(list.size(), from + number(max, list.size())));
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
