/*
 * Runs two searches against the server stored under the generic CDS preference: a content search
 * and a term search. Each is enqueued asynchronously and reported to the
 * SearchContentNetworkCallbackHandler given at construction. Both map a 2xx reply with a non-null
 * body to a success callback. Any other status, empty body, thrown exception or transport error
 * goes to a failure callback with a message, and a socket timeout appears as "timeout". The
 * content search also passes the request's "cType" value along with every outcome; the term search
 * passes no such value.
 */
package com.brarario.launcher.network.networkcallhandler;

import android.util.Log;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.SearchDataBean;
import com.brarario.launcher.beans.TermSearchBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.SearchContentNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchContentNetworkCallHandler {

    /**
     * One listener receives the results of both SearchContent and SearchTerm calls, which may
     * complete in any order relative to each other.
     */
    SearchContentNetworkCallbackHandler searchContentNetworkCallbackHandler;

    public SearchContentNetworkCallHandler(SearchContentNetworkCallbackHandler searchContentNetworkCallbackHandler) {
        this.searchContentNetworkCallbackHandler = searchContentNetworkCallbackHandler;
    }


    /**
     * requestParams is captured by the callback and read again when the reply arrives. Changing
     * the map after this call therefore changes the "cType" that is reported, and an absent key
     * yields null.
     */
    public void SearchContent(HashMap<String, String> requestParams) {
        VURollApplication vuRollApplication = VURollApplication.getInstance();
        String genericCdsAPIsHttpUrl = Preferences.getGenericCdsAPIsHttpsUrl(vuRollApplication);
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(genericCdsAPIsHttpUrl)).create(APIInterface.class);
        // Debug log of the configured CDS URL, read from preferences a second time rather than
        // reusing the local value.
        Log.d("API", Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()) + "");

        Call<SearchDataBean> call = apiInterface.getSearchContent(requestParams);
        call.enqueue(new Callback<SearchDataBean>() {
            @Override
            public void onResponse(Call<SearchDataBean> call, Response<SearchDataBean> response) {

                // If onSuccessContentSearch itself throws, the catch below reports the same
                // request again as a failure.
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            searchContentNetworkCallbackHandler.onSuccessContentSearch(response.body(), requestParams.get("cType"));
                        } else {

                            // A 2xx reply with a null body, for example an empty response, counts
                            // as a failure with the HTTP reason phrase.
                            searchContentNetworkCallbackHandler.onFailureContentSearch(response.message(), false, requestParams.get("cType"));

                        }

                    } else {
                        searchContentNetworkCallbackHandler.onFailureContentSearch(response.message(), false, requestParams.get("cType"));
                    }
                } catch (Exception e) {

                    searchContentNetworkCallbackHandler.onFailureContentSearch(e.getMessage(), false, requestParams.get("cType"));
                }
            }

            @Override
            public void onFailure(Call<SearchDataBean> call, Throwable t) {
                try {
                    // Timeouts collapse to "timeout". Other errors pass the Throwable message,
                    // which may be null, still tagged with the request's "cType".
                    if (t instanceof SocketTimeoutException) {
                        // "Connection Timeout";
                        searchContentNetworkCallbackHandler.onFailureContentSearch("timeout", false, requestParams.get("cType"));
                    } else {
                        searchContentNetworkCallbackHandler.onFailureContentSearch(t.getMessage(), false, requestParams.get("cType"));
                    }
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Term search follows the same flow as SearchContent but uses the term-specific listener
     * methods. Its callbacks never read requestParams again after the call is enqueued.
     */
    public void SearchTerm(HashMap<String, String> requestParams) {

        VURollApplication vuRollApplication = VURollApplication.getInstance();
        String genericCdsAPIsHttpUrl = Preferences.getGenericCdsAPIsHttpsUrl(vuRollApplication);
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(genericCdsAPIsHttpUrl)).create(APIInterface.class);


        Call<TermSearchBean> call = apiInterface.getSearchTerm(requestParams);
        call.enqueue(new Callback<TermSearchBean>() {
            @Override
            public void onResponse(Call<TermSearchBean> call, Response<TermSearchBean> response) {

                // The try also covers onSuccessTermSearch, so an exception thrown there is turned
                // into an onFailureTermSearch report for the same request.
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            searchContentNetworkCallbackHandler.onSuccessTermSearch(response.body());
                        } else {

                            // A successful status with no parsed body is still reported as a
                            // failure, using the HTTP reason phrase.
                            searchContentNetworkCallbackHandler.onFailureTermSearch(response.message(), false);

                        }

                    } else {
                        searchContentNetworkCallbackHandler.onFailureTermSearch(response.message(), false);
                    }
                } catch (Exception e) {

                    searchContentNetworkCallbackHandler.onFailureTermSearch(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<TermSearchBean> call, Throwable t) {
                try {
                    // A socket timeout becomes "timeout"; any other Throwable passes its message,
                    // which can be null. An exception thrown by the listener here is caught and
                    // not passed on.
                    if (t instanceof SocketTimeoutException) {
                        // "Connection Timeout";
                        searchContentNetworkCallbackHandler.onFailureTermSearch("timeout", false);
                    } else {
                        searchContentNetworkCallbackHandler.onFailureTermSearch(t.getMessage(), false);
                    }
                } catch (Exception e) {

                }
            }
        });

    }

}
