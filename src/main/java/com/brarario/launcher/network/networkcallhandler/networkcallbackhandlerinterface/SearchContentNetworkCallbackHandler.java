/*
 * Callbacks for two searches, a term search and a content search, each with a success and a
 * failure method. Both content-search callbacks also receive search_text, which ties each result
 * or failure to the query that produced it.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.SearchDataBean;
import com.brarario.launcher.beans.TermSearchBean;

public interface SearchContentNetworkCallbackHandler {

    void onSuccessTermSearch(TermSearchBean termSearchBean);

    void onFailureTermSearch(String message, Boolean error_code);

    void onSuccessContentSearch(SearchDataBean contentSearchBean, String search_text);

    void onFailureContentSearch(String message, Boolean error_code, String search_text);

}
