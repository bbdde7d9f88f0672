package stubs.server;

import static stubs.server.XmlApi.element;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// The older classes' pack purchases through a billing stand-in (declined unless a test sets paid), and the purchase history.
public class Purchases {

    /** Only tests set this: the billing stand-in then charges instead of declining. */
    public boolean paid;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private final StandInServer server;
    /** Each purchase: user id, pack class id, name, price, date, validity days, expiry, status. */
    private final List<String[]> purchases = new ArrayList<>();

    public Purchases(StandInServer server) {
        this.server = server;
        server.xmlApi.on("purchase", this::purchase);
        server.xmlApi.on("consentGatewayUrl", this::consent);
        server.xmlApi.on("PurchaseHistoryURL", this::history);
        server.xmlApi.on("myAccount", this::myAccount);
    }

    // Buys the pack cId at its price pId ("<classId>-<days>") for the user of authKey.
    private String purchase(Map<String, String> r) {
        Accounts.Account account = server.accounts.byAuthKey(r.get("authKey"));
        JsonObject pack = server.catalogue.pack(r.get("cId"));
        boolean priced = pack != null && r.getOrDefault("pId", "").equals(r.get("cId") + "-" + pack.get("validityDays").getAsString());
        return charge(account == null ? "CDS_EX_INVALID_AUTH_KEY" : null, account, priced ? pack : null, r.get("cId"));
    }

    // The operator's consent gateway: the user uid buys the pack cid on the operator's bill.
    private String consent(Map<String, String> r) {
        Accounts.Account account = server.accounts.byId(r.get("uid"));
        return charge(account == null ? "API_EX_INVALID_SUBSCRIBER" : null, account, server.catalogue.pack(r.get("cid")), r.get("cid"));
    }

    private String charge(String error, Accounts.Account account, JsonObject pack, String classId) {
        if (error == null) {
            error = pack == null ? "CDS_EX_CONTENT_NOT_AVAILABLE" : owns(account.userId, classId) ? "API_EX_ALREADY_PURCHASED"
                    : paid ? "" : "API_EX_INSF_BALANCE";
        }
        if (error.isEmpty() || error.equals("API_EX_INSF_BALANCE")) {
            LocalDateTime now = LocalDateTime.now();
            String days = pack.get("validityDays").getAsString();
            synchronized (purchases) {
                purchases.add(new String[] {account.userId, classId, pack.get("title").getAsString(), pack.get("price").getAsString(),
                        TIME.format(now), days, TIME.format(now.plusDays(Long.parseLong(days))), paid ? "Success" : "Failure"});
            }
        }
        return element("Purchase", "Result", error.isEmpty() ? "success" : "failure", "ContClassId", classId,
                "ErrorCode", error, "ErrorMessage", error.isEmpty() ? "" : "The purchase was declined.");
    }

    /** Whether the user holds an unexpired paid purchase of the pack. */
    public boolean owns(String userId, String classId) {
        synchronized (purchases) {
            for (String[] p : purchases) {
                if (p[0].equals(userId) && p[1].equals(classId) && active(p)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean active(String[] purchase) {
        return purchase[7].equals("Success") && LocalDateTime.parse(purchase[6]).isAfter(LocalDateTime.now());
    }

    // The packs the user uid holds (paid, unexpired), each a Content of its section with the purchase's details.
    private String myAccount(Map<String, String> r) {
        StringBuilder sb = new StringBuilder("<Response>");
        synchronized (purchases) {
            for (String[] p : purchases) {
                if (p[0].equals(r.get("uid")) && active(p)) {
                    JsonObject pack = server.catalogue.pack(p[1]);
                    sb.append(element("Content", "ClassId", p[1], "Name", p[2], "ParentCategory", server.catalogue.section(pack),
                            "LargeIconUrl", pack.get("largeIconUrl").getAsString(), "LongDesc", server.catalogue.description(pack),
                            "PriceAmt", p[3], "PurchaseDate", p[4], "SubscriptionExpiration", p[6], "IsSubscriptionExpired", "false",
                            "IsBundle", "true"));
                }
            }
        }
        return sb.append("</Response>").toString();
    }

    // The user's purchases of the status asked for, the latest first, max from start.
    private String history(Map<String, String> r) {
        List<String> list = new ArrayList<>();
        synchronized (purchases) {
            for (String[] p : purchases) {
                if (p[0].equals(r.get("userId")) && (r.getOrDefault("status", "").isEmpty() || p[7].equalsIgnoreCase(r.get("status")))) {
                    list.add(0, element("PurchaseHistory", "ClassId", p[1], "ContentName", p[2], "Price", p[3], "PurchaseDate", p[4],
                            "Validity", p[5], "ExpiryDate", p[6], "PurchaseStatus", p[7], "PurchaseSource", "CDS", "TransactionType", "Purchase"));
                }
            }
        }
        int start = Math.min(list.size(), Integer.parseInt(r.getOrDefault("start", "0")));
        int max = r.getOrDefault("max", "").isEmpty() ? list.size() : Integer.parseInt(r.get("max"));
        return "<PurchaseHistoryList>" + String.join("", list.subList(start, Math.min(list.size(), start + max))) + "</PurchaseHistoryList>";
    }
}
