package com.brarario.launcher.utils;

import java.net.URI;

// Upload endpoints, and the one setting that points every server address the code names at one server.
public class Apis {

    public static final String CONTENT_UPLOAD_API_URL = "http://launcher-api.example:4444/vurollapi/contentUpload";
    public static final String REPORT_ISSUE_FEEDBACK_API_URL = "http://launcher-api.example:4444/vurollapi/reportIssueFeedback";

    // System property "brarario.server" (scheme://host[:port]): when set, replaces scheme, host and port of url.
    public static String server(String url) {
        String server = System.getProperty("brarario.server");
        if (server == null) {
            return url;
        }
        int start = url.indexOf("://") + 3;
        int end = start;
        while (end < url.length() && url.charAt(end) != '/' && url.charAt(end) != '?') {
            end++;
        }
        return server + url.substring(end);
    }

    // Host of the same property, for the raw TCP gateway address (its port stays); else host.
    public static String serverHost(String host) {
        String server = System.getProperty("brarario.server");
        return server == null ? host : URI.create(server).getHost();
    }
}
