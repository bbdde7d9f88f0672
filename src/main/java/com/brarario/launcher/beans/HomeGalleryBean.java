/*
 * Holds the gallery tabs reply: an error code and the gallery rows, each a category with its own
 * items.
 */
package com.brarario.launcher.beans;

import java.util.List;

/** Gallery tabs response (categorywisecontentv3). */
public class HomeGalleryBean {
    private String errorCode;
    private List<GalleryCategoryBean> category;

    public String getErrorCode() {
        return errorCode;
    }

    public List<GalleryCategoryBean> getCategory() {
        return category;
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setCategory(List<GalleryCategoryBean> category) {
        this.category = category;
    }
}
