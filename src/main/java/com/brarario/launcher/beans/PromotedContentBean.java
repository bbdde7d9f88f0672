/*
 * Holds a promoted content banner: an error code, the image address, and the class id and content
 * type of the item it points to.
 */
package com.brarario.launcher.beans;

/** Promoted content banner response. */
public class PromotedContentBean {
    private String errorCode;
    private String imgurl;
    private String classId;
    private String contentType;

    public String getErrorCode() {
        return errorCode;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getClassId() {
        return classId;
    }

    public String getContentType() {
        return contentType;
    }
}
