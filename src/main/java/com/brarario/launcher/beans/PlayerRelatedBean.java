package com.brarario.launcher.beans;

import java.util.List;

/** A player's content reply: the item asked for, or its related items. */
public class PlayerRelatedBean {
    private String errorCode;
    private String errorMessage;
    private List<CategoryWiseContentListItemBean> contents;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<CategoryWiseContentListItemBean> getContents() {
        return contents;
    }
}
