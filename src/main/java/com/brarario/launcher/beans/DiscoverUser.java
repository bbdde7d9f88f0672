/*
 * One discover user: the name, whether they are followed (as text) and an image address.
 */
package com.brarario.launcher.beans;

/** One user of the discover response. */
public class DiscoverUser {
    private String name;
    private String isFollwing;
    private String wapUrl;

    public String getName() {
        return name;
    }

    public String getIsFollwing() {
        return isFollwing;
    }

    public String getWapUrl() {
        return wapUrl;
    }
}
