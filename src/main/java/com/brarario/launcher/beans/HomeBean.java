/*
 * Holds the home feed reply: an error code, the wallet balance as text and the feed items.
 */
package com.brarario.launcher.beans;

import java.util.List;

/** Home feed response. */
public class HomeBean {
    private String errorCode;
    private String wallet;
    private List<CategoryWiseContentListItemBean> contents;

    public String getErrorCode() {
        return errorCode;
    }

    public String getWallet() {
        return wallet;
    }

    public List<CategoryWiseContentListItemBean> getContents() {
        return contents;
    }

    /**
     * Lets the item list be replaced after loading; the bean keeps the given list itself, not a
     * copy.
     */
    public void setContents(List<CategoryWiseContentListItemBean> contents) {
        this.contents = contents;
    }
}
