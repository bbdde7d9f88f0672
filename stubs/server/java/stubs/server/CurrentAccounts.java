package stubs.server;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// The current API's account actions on the shared Accounts: sign-up with an OTP (and a referral), log-in, password reset, category preferences.
public class CurrentAccounts {

    private final StandInServer server;
    private final Accounts accounts;
    // Mobile numbers whose OTP was confirmed, until a sign-up uses them.
    private final Set<String> verified = new HashSet<>();

    public CurrentAccounts(StandInServer server) {
        this.server = server;
        accounts = server.accounts;
        server.vuroll("checkUserName", q -> available(accounts.find(q.get("userName")) == null, "This user name is taken."));
        server.vuroll("checkMobileId", q -> available(accounts.find(q.get("mobileId")) == null,
                "This mobile number is already registered."));
        server.vuroll("checkReferredCode", q -> available(referrer(q.get("referredCode")) != null, "No user has this referral code."));
        server.vuroll("checkEmailId", q -> available(registered(q.get("emailId")) == null, ""));
        server.vuroll("generateOtpv2", q -> {
            accounts.newOtp(q.get("mobileId"));
            return status("registerStatus", "success");
        });
        server.vuroll("validateOtpv2", this::validateOtp);
        server.vuroll("signupv2", this::signUp);
        server.vuroll("login", this::login);
        server.vuroll("forgotPassword", this::forgotPassword);
        server.vuroll("getuserpreferences", q -> preferences(q, false));
        server.vuroll("setuserpreferences", q -> preferences(q, true));
        server.vuroll("getUserProfile", q -> profile(q, false));
        server.vuroll("updateUserProfile", q -> profile(q, true));
        server.vuroll("changePassword", this::changePassword);
    }

    // A referral code is the user name of the user who invites.
    private Accounts.Account referrer(String code) {
        Accounts.Account account = accounts.find(code);
        return account != null && account.name.equalsIgnoreCase(code) ? account : null;
    }

    private Accounts.Account registered(String email) {
        Accounts.Account account = accounts.find(email);
        return account != null && account.email.equalsIgnoreCase(email) ? account : null;
    }

    private JsonObject validateOtp(Map<String, String> q) {
        String mobile = q.get("mobileId");
        if (!accounts.checkOtp(mobile, q.get("otpCode"))) {
            return status("registerStatus", "failed");
        }
        synchronized (verified) {
            verified.add(mobile);
        }
        return status("registerStatus", "success");
    }

    private JsonObject signUp(Map<String, String> q) {
        String name = q.get("userName");
        String mobile = q.get("mobileId");
        String code = q.getOrDefault("referredCode", "");
        synchronized (verified) {
            if (accounts.find(name) != null || accounts.find(mobile) != null) {
                return StandInServer.error("409", "The user name or mobile number is already registered");
            } else if (!verified.remove(mobile)) {
                return StandInServer.error("403", "The mobile number is not verified");
            } else if (!code.isEmpty() && referrer(code) == null) {
                return StandInServer.error("404", "No user has this referral code");
            }
            Accounts.Account account = accounts.create(name, "", mobile, q.get("password"));
            server.wallet.signedUp(name, mobile, code.isEmpty() ? null : referrer(code).name);
            return user("registerStatus", account, server.state.guest(q.getOrDefault("key", ""), q.get("userAgent")).modelId);
        }
    }

    private JsonObject login(Map<String, String> q) {
        Accounts.Account account = accounts.find(q.get("userName"));
        if (account == null || !account.password.equals(q.get("password"))) {
            return StandInServer.error("401", "Wrong user name or password");
        }
        return user("status", account, q.getOrDefault("modelId", ""));
    }

    private JsonObject forgotPassword(Map<String, String> q) {
        Accounts.Account account = registered(q.get("emailId"));
        if (account == null) {
            return StandInServer.error("404", "No user has this e-mail");
        }
        accounts.newReset(account);
        return status("status", "success");
    }

    // Reads or (set) replaces a user's category ids, comma-separated.
    private JsonObject preferences(Map<String, String> q, boolean set) {
        Accounts.Account account = accounts.byId(q.get("userId"));
        if (account == null) {
            return StandInServer.error("404", "No such user");
        }
        if (set) {
            account.categoryIds = q.getOrDefault("categoryId", "");
        }
        JsonObject reply = status("status", "success");
        reply.addProperty("categoryId", account.categoryIds);
        return reply;
    }

    // Reads or (update) changes a user's names, e-mail, gender and birth date; an e-mail belongs to one account.
    private synchronized JsonObject profile(Map<String, String> q, boolean update) {
        Accounts.Account account = accounts.byId(q.get("userId"));
        if (account == null) {
            return StandInServer.error("404", "No such user");
        }
        if (update) {
            Accounts.Account owner = registered(q.get("email"));
            if (owner != null && owner != account) {
                return StandInServer.error("409", "This e-mail is already registered");
            }
            account.firstName = q.getOrDefault("fName", account.firstName);
            account.lastName = q.getOrDefault("lName", account.lastName);
            account.email = q.getOrDefault("email", account.email);
            account.gender = q.getOrDefault("gender", account.gender);
            account.dob = q.getOrDefault("dob", account.dob);
        }
        JsonObject reply = status("status", "success");
        reply.addProperty("userName", account.name);
        reply.addProperty("fName", account.firstName);
        reply.addProperty("lName", account.lastName);
        reply.addProperty("email", account.email);
        reply.addProperty("mobile", account.mobile);
        reply.addProperty("gender", account.gender);
        reply.addProperty("dob", account.dob);
        return reply;
    }

    private JsonObject changePassword(Map<String, String> q) {
        Accounts.Account account = accounts.byId(q.get("userId"));
        if (account == null || !account.password.equals(q.get("oldPassword"))) {
            return StandInServer.error("401", "The old password is wrong");
        }
        account.password = q.get("newPassword");
        return status("status", "success");
    }

    private static JsonObject available(boolean available, String message) {
        JsonObject reply = status("available", String.valueOf(available));
        reply.addProperty("message", available ? "" : message);
        return reply;
    }

    private static JsonObject user(String statusName, Accounts.Account account, String modelId) {
        JsonObject reply = status(statusName, "Success");
        reply.addProperty("userName", account.name);
        reply.addProperty("userId", account.userId);
        reply.addProperty("modelId", modelId);
        reply.addProperty("userIconUrl", "");
        return reply;
    }

    private static JsonObject status(String name, String value) {
        JsonObject reply = new JsonObject();
        reply.addProperty(name, value);
        return reply;
    }
}
