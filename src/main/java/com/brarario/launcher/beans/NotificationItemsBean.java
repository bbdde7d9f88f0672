/*
 * One notification: its type, sender and message, the content it points to by class id, generic
 * type and content type, a hit address, the date and two icon addresses.
 */
package com.brarario.launcher.beans;

/** One in-app notification. */
public class NotificationItemsBean {
    private String type;
    private String sender;
    private String message;
    private String classId;
    private String genericType;
    private String contentType;
    /**
     * Besides the content fields, a notification carries a hit address of its own.
     */
    private String hitUrl;
    private String createDate;
    private String wapIconUrl;
    private String deviceIconUrl;

    public String getType() {
        return type;
    }

    public String getSender() {
        return sender;
    }

    public String getMessage() {
        return message;
    }

    public String getClassId() {
        return classId;
    }

    public String getGenericType() {
        return genericType;
    }

    public String getContentType() {
        return contentType;
    }

    public String getHitUrl() {
        return hitUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getWapIconUrl() {
        return wapIconUrl;
    }

    public String getDeviceIconUrl() {
        return deviceIconUrl;
    }
}
