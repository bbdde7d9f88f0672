/*
 * Wraps the live TV hashtag list, each tag a plain string, with an error code.
 */
package com.brarario.launcher.beans;

import java.util.List;

/** Live TV hashtags response. */
public class LiveTvCategoriesHashTagsBean {
    private String errorCode;
    private List<String> hasTag;

    public String getErrorCode() {
        return errorCode;
    }

    public List<String> getHasTag() {
        return hasTag;
    }
}
