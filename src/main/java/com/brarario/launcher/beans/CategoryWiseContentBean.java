/*
 * Wraps a content list reply for a category, trending or hashtag query: an error code and the
 * content items.
 */
package com.brarario.launcher.beans;

import java.util.List;

/** Category, trending and hashtag content response. */
public class CategoryWiseContentBean {
    private String errorCode;
    private List<CategoryWiseContentListItemBean> contents;

    public String getErrorCode() {
        return errorCode;
    }

    public List<CategoryWiseContentListItemBean> getContents() {
        return contents;
    }
}
