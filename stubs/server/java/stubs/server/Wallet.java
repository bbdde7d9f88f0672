package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

// The wallet: each user's verified mobile number, earnings, recharges and PayTM transfers; the payout behind a redeem is billing.
public class Wallet {

    // Billing stand-in: recharge payouts and PayTM transfers are declined unless a test sets this.
    public boolean paid;

    private final StandInServer server;
    private JsonObject data;
    // User name -> the mobile number verified by OTP, and the one an OTP was last sent for.
    private final Map<String, String> verified = new HashMap<>();
    private final Map<String, String> pending = new HashMap<>();
    // User name -> records, newest first.
    private final Map<String, List<JsonObject>> earnings = new HashMap<>();
    private final Map<String, List<JsonObject>> recharges = new HashMap<>();
    private final Map<String, List<JsonObject>> transfers = new HashMap<>();
    // Transfer id -> "user amount mobile" of a PayTM transfer offered for confirmation.
    private final Map<String, String> offers = new HashMap<>();
    private int nextTransfer = 1;

    public Wallet(StandInServer server) {
        this.server = server;
        server.vuroll("isMobileRegister", q -> withUser(q, name -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("status", verified.containsKey(name));
            return reply;
        }));
        server.vuroll("generateOtp", q -> withUser(q, name -> {
            pending.put(name, q.getOrDefault("mobileId", ""));
            server.accounts.newOtp(pending.get(name));
            return status("registerStatus", "success");
        }));
        server.vuroll("validateOtp", q -> withUser(q, name -> {
            boolean right = server.accounts.checkOtp(pending.get(name), q.get("otpCode"));
            if (right) {
                verified.put(name, pending.remove(name));
            }
            return status("registerStatus", right ? "success" : "failed");
        }));
        server.vuroll("getOperator", q -> list("operator", data().getAsJsonArray("operators"), "operatorName", "operatorCode"));
        server.vuroll("getCircle", q -> {
            JsonObject operator = operator(q.get("operatorCode"));
            return operator == null ? StandInServer.error("404", "No such operator")
                    : list("circle", operator.getAsJsonArray("circles"), "circleName", "circleCode");
        });
        server.vuroll("recharge", q -> withUser(q, name -> recharge(name, q)));
        server.cds("getPaytmMessage", q -> withUser(q, name -> offer(name, q)));
        server.cds("paytmTransfer", q -> withUser(q, name -> transfer(name, q)));
        server.cds("walletHistory", q -> withUser(q, name -> page("walletHistory", earnings.get(name), q)));
        server.cds("rechargehistory", q -> withUser(q, name -> page("rechargeHistory", recharges.get(name), q)));
        server.cds("paytmHistory", q -> withUser(q, name -> page("paytmHistory", transfers.get(name), q)));
        server.cds("creaditWallet", q -> withUser(q, name -> {
            if (!"rewardedvideo".equals(q.get("forWhat"))) {
                return StandInServer.error("400", "Nothing to credit for " + q.get("forWhat"));
            }
            String amount = data().get("rewardedVideo").getAsString();
            earnings.get(name).add(0, record("amount", amount, "message", "Watched a rewarded video"));
            return status("message", "RupeeSymbol " + amount + " was added to your wallet.");
        }));
    }

    // The data file's wallet part (read on first use: the server's state is made after its areas).
    private synchronized JsonObject data() {
        if (data == null) {
            data = server.state.data.getAsJsonObject("wallet");
            for (Map.Entry<String, JsonElement> user : data.getAsJsonObject("users").entrySet()) {
                JsonObject seed = user.getValue().getAsJsonObject();
                if (seed.has("mobile")) {
                    verified.put(user.getKey(), seed.get("mobile").getAsString());
                }
                earnings.put(user.getKey(), records(seed, "earnings"));
                recharges.put(user.getKey(), records(seed, "recharges"));
                transfers.put(user.getKey(), records(seed, "transfers"));
            }
        }
        return data;
    }

    // A user who signed up: the number its OTP verified counts for the wallet, and a referral credits both users the configured bonuses.
    synchronized void signedUp(String user, String mobile, String referrer) {
        data();
        verified.put(user, mobile);
        JsonObject settings = server.state.data.getAsJsonObject("settings");
        if (referrer != null) {
            earnings.computeIfAbsent(referrer, name -> new ArrayList<>())
                    .add(0, record("amount", settings.get("referralBonus").getAsString(), "message", "Invited " + user));
            earnings.computeIfAbsent(user, name -> new ArrayList<>())
                    .add(0, record("amount", settings.get("referredBonus").getAsString(), "message", "Joined with the code of " + referrer));
        }
    }

    public synchronized int balance(String user) {
        data();
        int balance = total(earnings.get(user));
        for (JsonObject recharge : recharges.getOrDefault(user, new ArrayList<>())) {
            balance -= recharge.get("status").getAsString().equals("Success") ? recharge.get("amount").getAsInt() : 0;
        }
        return balance - total(transfers.get(user));
    }

    public synchronized int earned(String user) {
        data();
        return total(earnings.get(user));
    }

    public synchronized String verifiedMobile(String user) {
        data();
        return verified.get(user);
    }

    private interface UserAction {
        JsonObject answer(String name);
    }

    // Runs the action for the account of the request's userId, with its records.
    private synchronized JsonObject withUser(Map<String, String> q, UserAction action) {
        data();
        Accounts.Account account = server.accounts.byId(q.get("userId"));
        if (account == null) {
            return StandInServer.error("404", "No such user");
        }
        for (Map<String, List<JsonObject>> records : Arrays.asList(earnings, recharges, transfers)) {
            records.putIfAbsent(account.name, new ArrayList<>());
        }
        return action.answer(account.name);
    }

    private JsonObject recharge(String name, Map<String, String> q) {
        JsonObject operator = operator(q.get("operatorCode"));
        if (operator == null || find(operator.getAsJsonArray("circles"), "circleCode", q.get("circleCode")) == null) {
            return StandInServer.error("404", "No such operator or circle");
        }
        String minimum = "Postpaid".equalsIgnoreCase(q.get("payMethod")) ? "minimumPostpaidRedeemLimit" : "minimumRedeemLimit";
        String refused = refused(name, q.get("rechargeAmount"), minimum);
        if (refused != null) {
            return StandInServer.error("402", refused);
        }
        recharges.get(name).add(0, record("type", q.get("payMethod"), "mobile", q.get("mobileNo"),
                "amount", q.get("rechargeAmount"), "status", paid ? "Success" : "Fail"));
        JsonObject reply = status("result", paid ? "success" : "failure");
        reply.addProperty("wallet", String.valueOf(balance(name)));
        return reply;
    }

    private JsonObject offer(String name, Map<String, String> q) {
        String refused = refused(name, q.get("transferAmount"), "minimumRedeemLimit");
        if (refused != null) {
            return StandInServer.error("402", refused);
        }
        String id = "P" + nextTransfer++;
        offers.put(id, name + " " + q.get("transferAmount") + " " + q.get("m"));
        JsonObject reply = status("message", "Rs. " + q.get("transferAmount") + " will be sent to the PayTM wallet of " + q.get("m") + ".");
        reply.addProperty("transferId", id);
        return reply;
    }

    private JsonObject transfer(String name, Map<String, String> q) {
        String offered = offers.remove(q.get("transferId"));
        if (offered == null || !offered.equals(name + " " + q.get("transferAmount") + " " + q.get("m"))) {
            return StandInServer.error("404", "No such transfer to confirm");
        }
        String refused = refused(name, q.get("transferAmount"), "minimumRedeemLimit");
        if (refused != null || !paid) {
            return StandInServer.error("402", refused != null ? refused : "The PayTM transfer was declined.");
        }
        transfers.get(name).add(0, record("amount", q.get("transferAmount"), "message", "Sent to PayTM " + q.get("m")));
        JsonObject reply = status("message", "Rs. " + q.get("transferAmount") + " was sent to your PayTM wallet.");
        reply.addProperty("wallet", String.valueOf(balance(name)));
        return reply;
    }

    // Why a redeem of amount is refused (below the configured minimum or above the balance); null if it is not.
    private String refused(String name, String amount, String minimum) {
        int value;
        try {
            value = Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            return "The amount is not a number";
        }
        int least = server.state.data.getAsJsonObject("settings").get(minimum).getAsInt();
        return value < least ? "The minimum amount is Rs. " + least
                : value > balance(name) ? "The amount is more than your wallet balance" : null;
    }

    private JsonObject operator(String code) {
        return find(data().getAsJsonArray("operators"), "operatorCode", code);
    }

    private static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject list(String name, JsonArray items, String... fields) {
        JsonArray list = new JsonArray();
        for (JsonElement item : items) {
            JsonObject entry = new JsonObject();
            for (String field : fields) {
                entry.add(field, item.getAsJsonObject().get(field));
            }
            list.add(entry);
        }
        JsonObject reply = new JsonObject();
        reply.add(name, list);
        return reply;
    }

    private static JsonObject page(String name, List<JsonObject> records, Map<String, String> q) {
        JsonObject reply = new JsonObject();
        reply.add(name, Home.array(Home.page(records, q, "startIndex", "maxResults")));
        return reply;
    }

    private static List<JsonObject> records(JsonObject seed, String name) {
        List<JsonObject> list = new ArrayList<>();
        if (seed.has(name)) {
            seed.getAsJsonArray(name).forEach(record -> list.add(record.getAsJsonObject()));
        }
        return list;
    }

    // A new record dated now, from name and value pairs.
    private static JsonObject record(String... pairs) {
        JsonObject record = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            record.addProperty(pairs[i], pairs[i + 1]);
        }
        record.addProperty("date", new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.US).format(new Date()));
        return record;
    }

    private static int total(List<JsonObject> records) {
        int total = 0;
        for (JsonObject record : records == null ? new ArrayList<JsonObject>() : records) {
            total += record.get("amount").getAsInt();
        }
        return total;
    }

    private static JsonObject status(String name, String value) {
        JsonObject reply = new JsonObject();
        reply.addProperty(name, value);
        return reply;
    }
}
