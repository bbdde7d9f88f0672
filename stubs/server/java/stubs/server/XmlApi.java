package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

// The older classes' XML API at /xmlapi/<Tag> (the tags of outer.xml): log-in, sign-up, OTP, auth key, mobile number, push registration.
public class XmlApi {

    /** One call: its XML reply from the request's values (query, form fields and XML leaf elements, names in any case). */
    public interface Action {
        String answer(Map<String, String> r) throws IOException;
    }

    private final Map<String, Action> actions = new HashMap<>();
    private final Accounts accounts;

    public XmlApi(StandInServer server) {
        accounts = server.accounts;
        on("login", this::login);
        on("GenrateOTP", this::generateOtp);
        on("signup", this::signUp);
        on("AuthKey", this::authKey);
        on("UpdateMobile", this::updateMobile);
        on("LoginWithFB", this::logInWithFacebook);
        on("SetNotificationData", this::setNotificationData);
    }

    public void on(String tag, Action action) {
        actions.put(tag, action);
    }

    public Action action(String tag) {
        return actions.get(tag);
    }

    String answer(HttpExchange exchange) throws IOException {
        String tag = exchange.getRequestURI().getPath().substring("/xmlapi/".length());
        Action action = actions.get(tag);
        if (action == null) {
            return element("Response", "ErrorCode", "404", "ErrorMessage", "No such call: " + tag);
        }
        Map<String, String> r = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        r.putAll(StandInServer.query(exchange.getRequestURI().getRawQuery()));
        String body = read(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("x-www-form-urlencoded")) {
            r.putAll(StandInServer.query(body));
        } else if (body.trim().startsWith("<")) {
            r.putAll(leaves(body));
        }
        return action.answer(r);
    }

    private String login(Map<String, String> r) {
        Accounts.Account account = accounts.find(r.get("username"));
        if (account == null || !account.password.equals(r.get("password"))) {
            return "<response>" + element("User", "ErrorCode", "BRARARIO_EX_INVALID_CREDENTIALS") + "</response>";
        }
        return "<response>" + user(account, "Registered") + "</response>";
    }

    private String generateOtp(Map<String, String> r) {
        String mobile = r.getOrDefault("mobileNumber", "");
        if (mobile.isEmpty()) {
            return "<Juventus>" + element("response", "resultcode", "1") + "</Juventus>";
        }
        return "<Juventus>" + element("response", "MobileNumber", mobile, "resultcode", "0",
                "transactionid", accounts.newOtp(mobile)) + "</Juventus>";
    }

    private String signUp(Map<String, String> r) {
        String email = r.getOrDefault("emailId", "");
        String mobile = r.getOrDefault("mobileNumber", "");
        String error = r.getOrDefault("name", "").isEmpty() || email.isEmpty() || r.getOrDefault("password", "").isEmpty()
                ? "BRARARIO_EX_MISSING_FIELDS"
                : !accounts.checkOtp(mobile, r.get("otp"), r.get("transactionId")) ? "BRARARIO_EX_INVALID_OTP"
                : accounts.find(email) != null || accounts.find(mobile) != null ? "BRARARIO_EX_USERID_ALLREADY_EXIST" : null;
        if (error != null) {
            return element("User", "RegisterStatus", "Failure", "ErrorCode", error);
        }
        return user(accounts.create(r.get("name"), email, mobile, r.get("password")), "Registered");
    }

    private String authKey(Map<String, String> r) {
        Accounts.Account account = accounts.byId(r.get("UserId"));
        return account == null ? element("User", "ErrorCode", "BRARARIO_EX_INVALID_USER") : user(account, "Registered");
    }

    private String updateMobile(Map<String, String> r) {
        Accounts.Account account = accounts.byId(r.get("UserId"));
        String mobile = r.getOrDefault("MobileID", "");
        Accounts.Account holder = accounts.find(mobile);
        if (account == null || mobile.isEmpty()) {
            return element("User", "ErrorCode", "BRARARIO_EX_INVALID_USER");
        }
        if (holder != null && holder != account) {
            return element("User", "ErrorCode", "BRARARIO_EX_USERID_ALLREADY_EXIST");
        }
        account.mobile = mobile;
        return user(account, "Facebook");
    }

    // The Facebook user's account, made on the first log-in (without a mobile number or password).
    private String logInWithFacebook(Map<String, String> r) {
        String facebookId = r.getOrDefault("fbId", "");
        if (facebookId.isEmpty()) {
            return element("User", "ErrorCode", "BRARARIO_EX_INVALID_FACEBOOK_USER");
        }
        Accounts.Account account = accounts.byFacebook(facebookId);
        if (account == null) {
            account = accounts.find(r.get("emailId"));
        }
        if (account == null) {
            account = accounts.create(r.get("name"), r.getOrDefault("emailId", ""), "", "");
        }
        account.facebookId = facebookId;
        return user(account, "Facebook");
    }

    // The device's push token for the user; an empty token turns pushes off.
    private String setNotificationData(Map<String, String> r) {
        Accounts.Account account = accounts.byId(r.get("UserId"));
        if (account == null) {
            return element("Response", "Result", "Failure", "ErrorCode", "BRARARIO_EX_INVALID_USER");
        }
        account.pushToken = r.getOrDefault("DeviceToken", "");
        return element("Response", "Result", "Success");
    }

    // The account with a new auth key, in the User element every account parser reads.
    private String user(Accounts.Account account, String loginType) {
        return element("User", "UserId", account.userId, "Name", account.name, "EmailId", account.email,
                "MobileId", account.mobile, "AuthKey", accounts.newAuthKey(account), "LoginType", loginType,
                "RegisterStatus", "Success", "ErrorCode", "");
    }

    // <name><k1>v1</k1>...</name>; the parsers turn ITSHOULDREMOVE back into '&'.
    public static String element(String name, String... pairs) {
        return "<" + name + ">" + tags(pairs) + "</" + name + ">";
    }

    // <k1>v1</k1>...
    public static String tags(String... pairs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            String value = pairs[i + 1] == null ? "" : pairs[i + 1];
            sb.append('<').append(pairs[i]).append('>')
                    .append(value.replace("&", "ITSHOULDREMOVE").replace("<", "&lt;").replace(">", "&gt;"))
                    .append("</").append(pairs[i]).append('>');
        }
        return sb.toString();
    }

    private static Map<String, String> leaves(String xml) throws IOException {
        Map<String, String> values = new HashMap<>();
        try {
            NodeList all = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getElementsByTagName("*");
            for (int i = 0; i < all.getLength(); i++) {
                Element element = (Element) all.item(i);
                if (element.getElementsByTagName("*").getLength() == 0) {
                    values.put(element.getTagName(), element.getTextContent().trim());
                }
            }
        } catch (Exception e) {
            throw new IOException("Unreadable XML body", e);
        }
        return values;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
