/*
 * Holds a search response: error fields, a result count, and separate lists of hashtags, users,
 * content items and live TV content items. The accessors hand the stored values straight back, so
 * lists are shared by reference and anything unset reads as null.
 */
package com.brarario.launcher.beans;

import java.util.List;

public class SearchDataBean {
	/**
	 * errorCode and errorMessage are private, while the lists are package-private, so classes in
	 * this package can read the lists without the getters.
	 */
	private String errorCode;
    private String errorMessage;
    /**
     * totalResults and results are text, not numbers; parsing them is left to callers.
     */
    private String totalResults;
    private String results;
    List<String> hasTag;
    List<SearchUserBean> user;
    List<CategoryWiseContentListItemBean> contents;
    /**
     * liveTvContents uses the same element type as contents, so one item type serves both lists.
     */
    List<CategoryWiseContentListItemBean> liveTvContents;

    public List<CategoryWiseContentListItemBean> getLiveTvContents() {
        return liveTvContents;
    }

    public void setLiveTvContents(List<CategoryWiseContentListItemBean> liveTvContents) {
        this.liveTvContents = liveTvContents;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getTotalResults() {
        return totalResults;
    }

    public void setTotalResults(String totalResults) {
        this.totalResults = totalResults;
    }

    public String getResults() {
        return results;
    }

    public void setResults(String results) {
        this.results = results;
    }

    public List<CategoryWiseContentListItemBean> getContents() {
        return contents;
    }

    public void setContents(List<CategoryWiseContentListItemBean> contents) {
        this.contents = contents;
    }

    public List<String> getHasTag() {
        return hasTag;
    }

    public void setHasTag(List<String> hasTag) {
        this.hasTag = hasTag;
    }

    public List<SearchUserBean> getUser() {
        return user;
    }

    public void setUser(List<SearchUserBean> user) {
        this.user = user;
    }
}
