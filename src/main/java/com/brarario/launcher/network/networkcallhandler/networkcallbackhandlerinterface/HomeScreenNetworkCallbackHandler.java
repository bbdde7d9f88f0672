/*
 * Pairs a success and a failure callback for each of eight home-screen requests, every failure
 * receiving a message and a Boolean toast flag. The live TV, featured and talent successes all
 * deliver HomeGalleryBean, so a receiver can tell those three results apart only by which method
 * is called.
 */
package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.DeleteContentBean;
import com.brarario.launcher.beans.DiscoverBean;
import com.brarario.launcher.beans.HomeBean;
import com.brarario.launcher.beans.HomeGalleryBean;
import com.brarario.launcher.beans.MyDashBoardBean;
import com.brarario.launcher.beans.PromotedContentBean;

public interface HomeScreenNetworkCallbackHandler {

    void onSuccessHomeScreenApi(HomeBean body);

    void onFailureHomeScreenApi(String message, Boolean toast);

    void onSuccessLiveTVAPI(HomeGalleryBean body);

    void onFailureLiveTVAPI(String message, Boolean toast);

    void onSuccessFeaturedAPI(HomeGalleryBean body);

    void onFailureFeaturedAPI(String message, Boolean toast);

    void onSuccessTalentAPI(HomeGalleryBean body);

    void onFailureTalentAPI(String message, Boolean toast);

    void onSuccessDiscoverAPI(DiscoverBean body);

    void onFailureDiscoverAPI(String message, Boolean toast);

    void onSuccessDashboardAPI(MyDashBoardBean body);

    void onFailureDashboardAPI(String message, Boolean toast);

    /**
     * Only the delete success also gets an index; its failure callback does not, so a receiver
     * that needs the position on failure must keep it itself.
     */
    void onSuccessDeleteContent(DeleteContentBean body, int index);

    void onFailureDeleteContent(String message, Boolean toast);

    void onSuccessPromotedContentBannerData(PromotedContentBean body);

    void onFailurePromotedContentBannerData(String message, Boolean toast);

}
