/*
 * One comment as text: who wrote it, what they wrote, the date as a string and the writer's icon
 * address.
 */
package com.brarario.launcher.beans;

/** One comment on a content item. */
public class CommentsItemBean {
    private String userName;
    private String comment;
    private String date;
    private String wapIconUrl;

    public String getUserName() {
        return userName;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public String getWapIconUrl() {
        return wapIconUrl;
    }
}
