/*
 * Declares success and failure callbacks for getting comments, delivered as CommentsBean, and for
 * setting a comment, delivered as SetCommentBean.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.CommentsBean;
import com.brarario.launcher.beans.SetCommentBean;

public interface CommentsNetworkCallbackHandler {

    void onFailureGetComments(String message, Boolean toast);

    void onFailureSetComments(String message, Boolean toast);

    void onSuccessGetComments(CommentsBean response);

    void onSuccessSetComments(SetCommentBean response);

}
