package com.brarario.launcher.beans;

/** One friend of the Graph friends list. */
public class FacebookFriendsListBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
