/*
 * Declares like and dislike callbacks: both successes deliver a LikeBean, and failures deliver a
 * message with a toast flag.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.LikeBean;

public interface LikeDislikeNetworkCallbackHandler {

    void onSuccessLike(LikeBean response);

    void onFailureLike(String message, Boolean toast);

    void onSuccessDisLike(LikeBean response);

    void onFailureDisLike(String message, Boolean toast);

}
