/*
 * Serves every API from one HttpServer bound to 127.0.0.1. Requests are routed by path and, for
 * the two action APIs, by the action query parameter to handlers that the feature classes register
 * through vuroll and cds. Accounts, xmlApi, catalogue and the feature objects are built by field
 * initialisers. Those initialisers run before the constructor body assigns state and the HTTP
 * server, so feature constructors must not read either one. An unknown action gets a JSON error
 * with status 200, and an unknown path gets one with status 404.
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

// Stand-in for the app's servers (configuration, user and content APIs, older XML API) on a loopback port.
public class StandInServer {

    public static final File DIR = new File("stubs/server");

    private static final String[] AD_SWITCHES = {"isNativeAdsOn", "isInterstitialAdsOn", "IsImaOnVideos", "IsImaOnLiveTV",
            "IsMobvistaAdsOn", "IsRewardedIconONActionBar", "IsAdMobRewardedAdsOn", "isSmallBannerAdShow",
            "isGoogleInterstitialOn", "isFacebookInterstitialAdShow",
            "isFBNativeAdsInGalleryShow", "isFBNativeAdsInVerticalList", "isFbNativeAdsOnPlayScreen",
            "isFbPreRollOnVideos", "isFbPreRollOnLiveTV", "isVideosPreRollsOn", "isLiveTvPreRollsOn",
            "isVideosPushNotificationInterstitialOn", "isYoutubePushNotificationInterstitialOn",
            "isVideosPullNotificationInterstitialOn", "isYoutubePullNotificationInterstitialOn"};
    private static final String[] AD_IDS = {"facebookNativeAdsPlacementId", "facebookInterstitialPlacementId",
            "googleInterstitialPlacementId", "fbPreRollVideoPlacementId", "fbPreRollLiveTVPlacementId",
            "facebookNotificationInterstitialPlacementId", "facebookMyAcountInterstitialPlacementId",
            "skippableImaTagURL", "nonSkippableImaTagURL"};
    private static final String[] AD_COUNTS = {"nativeAdsCount", "interstitialAdsCount", "interstitialAdsScreenCount",
            "interstitialAdsCountOnHome", "preRollsAdsCount", "imaAdsTimeOut"};

    /** One action of an API: its reply, computed from the request's parameters and the state. */
    public interface Action {
        JsonObject answer(Map<String, String> q) throws IOException;
    }

    public final State state;
    public final Accounts accounts = new Accounts();
    public final XmlApi xmlApi = new XmlApi(this);
    public final Catalogue catalogue = new Catalogue(this);
    private final HttpServer server;
    private final String outerXml;
    private final Map<String, Action> vurollActions = new HashMap<>();
    private final Map<String, Action> cdsActions = new HashMap<>();
    public final Home home = new Home(this);
    public final Uploads uploads = new Uploads(this);
    public final Profiles profiles = new Profiles(this);
    public final Lists lists = new Lists(this);
    public final CurrentAccounts currentAccounts = new CurrentAccounts(this);
    public final Blocks blocks = new Blocks(this);
    public final Notifications notifications = new Notifications(this);
    public final Reactions reactions = new Reactions(this);
    public final Discover discover = new Discover(this);
    public final Comments comments = new Comments(this);
    public final Downloads downloads = new Downloads(this);
    public final Search search = new Search(this);
    public final Library library = new Library(this);
    public final Wallet wallet = new Wallet(this);
    public final Purchases purchases = new Purchases(this);

    private static StandInServer shared;

    /**
     * One started server for all tests that load the older classes' configuration: Global_URLs keeps
     * the addresses of the first one it sees for as long as its classes stay loaded.
     */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) {
            // Port 0 lets the system pick a free port; base() then reads the port that was
            // actually bound.
            shared = new StandInServer(0);
            shared.start();
        }
        return shared;
    }

    public StandInServer(int port) throws IOException {
        state = new State(new File(DIR, "data.json"));
        outerXml = new String(Files.readAllBytes(new File(DIR, "outer.xml").toPath()), StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        vurollActions.put("getUserId", this::userId);
    }

    /** Adds an action of the VuRoll API (vurollapi/NewBrararioApiService). */
    public void vuroll(String action, Action answer) {
        vurollActions.put(action, answer);
    }

    /** Adds an action of the CDS API (cdsapis/SubscriberApiSevice). */
    public void cds(String action, Action answer) {
        cdsActions.put(action, answer);
    }

    /** Answers a CDS action as a request would. */
    JsonObject cdsCall(String action, Map<String, String> q) throws IOException {
        return answer(cdsActions, action, q);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String action = q.get("action");
        switch (exchange.getRequestURI().getPath()) {
            case "/vurollgenapi/apiservice":
                json(exchange, 200, genericConfig());
                break;
            case "/vurollapi/NewBrararioApiService":
                json(exchange, 200, answer(vurollActions, action, q));
                break;
            case "/cdsapis/SubscriberApiSevice":
                json(exchange, 200, answer(cdsActions, action, q));
                break;
            case "/vurollapi/contentUpload":
                json(exchange, 200, uploads.content(exchange));
                break;
            case "/vurollapi/reportIssueFeedback":
                json(exchange, 200, uploads.feedback(exchange));
                break;
            case "/maps/api/place/autocomplete/json":
                json(exchange, 200, uploads.places(q));
                break;
            case "/hello1/api.php":
                send(exchange, 200, "application/json", library.houseAd(q));
                break;
            case "/genericapi/apiservice":
                send(exchange, 200, "text/xml; charset=utf-8", outerXml.replace("{base}", base()));
                break;
            default:
                String path = exchange.getRequestURI().getPath();
                if (uploads.covers.containsKey(path)) {
                    send(exchange, 200, "image/jpeg", uploads.covers.get(path));
                } else if (path.startsWith("/images/")) {
                    send(exchange, 200, "image/png", png(path));
                } else if (path.startsWith("/streams/")) {
                    send(exchange, 200, "video/mp4", Files.readAllBytes(Downloads.CLIP.toPath()));
                } else if (path.startsWith("/pages/") && new File(DIR, path + ".html").isFile()) {
                    send(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(new File(DIR, path + ".html").toPath()));
                } else if (path.startsWith("/xmlapi/")) {
                    send(exchange, 200, "text/xml; charset=utf-8", xmlApi.answer(exchange));
                } else {
                    json(exchange, 404, error("404", "No such path: " + path));
                }
        }
    }

    private static JsonObject answer(Map<String, Action> actions, String action, Map<String, String> q) throws IOException {
        Action answer = actions.get(action);
        return answer == null ? error("404", "Unknown action: " + action) : answer.answer(q);
    }

    private JsonObject userId(Map<String, String> q) {
        if (q.get("key") == null) {
            return error("400", "key is required");
        }
        State.Guest guest = state.guest(q.get("key"), q.get("userAgent"));
        JsonObject reply = new JsonObject();
        reply.addProperty("userId", guest.userId);
        reply.addProperty("modelId", guest.modelId);
        reply.addProperty("userIconUrl", "");
        return reply;
    }

    // Every field SplashActivity reads: addresses back to this server, categories and the app's own banners from the data file, ad networks off.
    private JsonObject genericConfig() {
        JsonObject c = state.data.getAsJsonObject("settings").deepCopy();
        c.addProperty("apiUrl", base());
        c.addProperty("cdsUrl", base());
        c.addProperty("cdsHttpsUrl", base());
        c.addProperty("contentSubmissionUrl", base() + "/vurollapi/contentUpload");
        c.addProperty("reportIssue", base() + "/vurollapi/reportIssueFeedback");
        c.addProperty("profileImageUrl", base() + "/images/profile/");
        c.addProperty("coverImageUrl", base() + "/images/cover/");
        c.addProperty("faqUrl", base() + "/pages/faq");
        c.addProperty("howToEarnUrl", base() + "/pages/how-to-earn");
        c.addProperty("termConditionUrl", base() + "/pages/terms");
        c.addProperty("braraRioWebSiteUrl", "https://www.brarario.example/"); // its own host, as the VIEW filter of SplashActivity

        String discover = state.root("discover");
        String talent = state.root("talent");
        c.addProperty("discoverRootCatId", discover);
        c.addProperty("talentCatRootId", talent);
        c.addProperty("liveTvRootCategoryId", state.root("liveTv"));
        c.addProperty("liveTvCategory", state.root("liveTv"));
        c.addProperty("trendingCatId", state.trending("videos"));
        c.addProperty("trendingLiveTVCategoryId", state.trending("liveTv"));
        List<JsonObject> uploadable = state.children(discover);
        uploadable.removeIf(category -> category.get("id").getAsString().equals(state.trending("videos")));
        c.addProperty("categoryId", join(uploadable, "id"));
        c.addProperty("categoryName", join(uploadable, "name"));
        c.addProperty("prefrenceCategoryId", join(uploadable, "id"));
        c.addProperty("prefrenceCategoryName", join(uploadable, "name"));
        c.addProperty("talentCategoryId", join(state.children(talent), "id"));
        c.addProperty("talentCategoryName", join(state.children(talent), "name"));

        // Ad networks are not rebuilt: their switches off, no placement ids, no counts.
        for (String name : AD_SWITCHES) {
            c.addProperty(name, "false");
        }
        for (String name : AD_IDS) {
            c.addProperty(name, "");
        }
        for (String name : AD_COUNTS) {
            c.addProperty(name, "0");
        }
        c.addProperty("nativeAdsPositions", "3,8");
        c.addProperty("fbNativeRefreshTime", "20000");
        c.addProperty("interstitialTimeInterval", "30");
        return c;
    }

    private static String join(List<JsonObject> categories, String field) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject category : categories) {
            sb.append(sb.length() == 0 ? "" : "|").append(category.get(field).getAsString());
        }
        return sb.toString();
    }

    static JsonObject error(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errorCode", code);
        reply.addProperty("errorMessage", message);
        return reply;
    }

    static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            // A pair without '=' maps its name to an empty value. A repeated name keeps its last
            // value, since put overwrites.
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return map;
    }

    private static void json(HttpExchange exchange, int status, JsonObject body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.toString());
    }

    // Art: a small PNG in one colour derived from the image's path.
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 160; x++) {
            for (int y = 0; y < 90; y++) {
                // ORing with 0x404040 sets bit 6 of each colour channel, so every channel is at
                // least 64 and no image comes out near black.
                image.setRGB(x, y, path.hashCode() | 0x404040);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
