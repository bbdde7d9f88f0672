/*
 * One upload on the dashboard: its id, title, generic and content type, a large icon address,
 * creation date, like count and rolls, all strings.
 */
package com.brarario.launcher.beans;

/** One own upload on the dashboard. */
public class MyDashBoardContentsItemBean {
    private String classId;
    private String title;
    private String genericType;
    private String contentType;
    private String largeIconUrl;
    /**
     * The field name has an underscore, so its getter is getCreate_date, unlike getCreateDate
     * elsewhere.
     */
    private String create_date;
    private String likeCount;
    private String rolls;

    public String getClassId() {
        return classId;
    }

    public String getTitle() {
        return title;
    }

    public String getGenericType() {
        return genericType;
    }

    public String getContentType() {
        return contentType;
    }

    public String getLargeIconUrl() {
        return largeIconUrl;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getRolls() {
        return rolls;
    }
}
