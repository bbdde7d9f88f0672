/*
 * Holds a footer banner reply: an error code, the image to show and the link a tap should open.
 */
package com.brarario.launcher.beans;

/** Footer banner response. */
public class BannerBean {
    private String errorCode;
    private String imgurl;
    private String clickurl;

    public String getErrorCode() {
        return errorCode;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getClickurl() {
        return clickurl;
    }
}
