/*
 * Loads and sends comments through two independent asynchronous Retrofit requests that share one
 * listener set at construction. getCommentsData reports a CommentsBean and setCommentsData reports
 * a SetCommentBean, each through its own pair of success and failure callbacks. A load and a send
 * can therefore run at the same time without their outcomes being confused. Both methods build a
 * service from the base URL configured in preferences and return before the reply arrives.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.CommentsBean;
import com.brarario.launcher.beans.SetCommentBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.CommentsNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentsNetworkCallHandler {
    /**
     * Receives the outcomes of both the get and the set requests, so it must implement all four
     * callbacks used below.
     */
    CommentsNetworkCallbackHandler commentsNetworkCallbackHandler;

    public CommentsNetworkCallHandler(CommentsNetworkCallbackHandler commentsNetworkCallbackHandler) {
        this.commentsNetworkCallbackHandler = commentsNetworkCallbackHandler;
    }

    /**
     * Passes the params map unchanged to the comments endpoint and returns immediately. The
     * listener hears back through onSuccessGetComments or onFailureGetComments.
     */
    public void getCommentsData(HashMap<String, String> params) {
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(
                Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);

        Call<CommentsBean> contentCall = apiInterface.getCommentsData(params);
        contentCall.enqueue(new Callback<CommentsBean>() {
            @Override
            public void onResponse(Call<CommentsBean> call, Response<CommentsBean> response) {
                try {
                    if (response.isSuccessful()) {
                        // An empty body on a 2xx reply counts as a failure, so
                        // onSuccessGetComments is only called with a non-null bean.
                        if (null != response.body()) {
                            commentsNetworkCallbackHandler.onSuccessGetComments(response.body());
                        } else {
                            commentsNetworkCallbackHandler.onFailureGetComments(response.message(), false);
                        }
                    } else {
                        commentsNetworkCallbackHandler.onFailureGetComments(response.message(), false);
                    }
                } catch (Exception e) {
                    // Reached if reading the response or the listener's success callback throws.
                    // The exception message, which may be null, is reported as a failure.
                    commentsNetworkCallbackHandler.onFailureGetComments(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<CommentsBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException) {
                        commentsNetworkCallbackHandler.onFailureGetComments("timeout", false);
                    } else {
                        commentsNetworkCallbackHandler.onFailureGetComments(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Follows the same flow as getCommentsData but sends a comment. Results go only to the
     * set-comment callbacks, so a caller can tell a failed send from a failed load.
     */
    public void setCommentsData(HashMap<String, String> params) {
        APIInterface apiInterface = ApiClient.getClient2(Utils.getBASEURL(
                Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);

        Call<SetCommentBean> contentCall = apiInterface.setCommentsData(params);
        contentCall.enqueue(new Callback<SetCommentBean>() {
            @Override
            public void onResponse(Call<SetCommentBean> call, Response<SetCommentBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (null != response.body()) {
                            commentsNetworkCallbackHandler.onSuccessSetComments(response.body());
                        } else {
                            commentsNetworkCallbackHandler.onFailureSetComments(response.message(), false);
                        }
                    } else {
                        commentsNetworkCallbackHandler.onFailureSetComments(response.message(), false);
                    }
                } catch (Exception e) {
                    commentsNetworkCallbackHandler.onFailureSetComments(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<SetCommentBean> call, Throwable t) {
                try {
                    // Timeouts map to the fixed text "timeout". For other errors the throwable's
                    // message is passed on as is.
                    if (t instanceof SocketTimeoutException) {
                        commentsNetworkCallbackHandler.onFailureSetComments("timeout", false);
                    } else {
                        commentsNetworkCallbackHandler.onFailureSetComments(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
