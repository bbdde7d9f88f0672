/*
 * Declares the launcher backend's HTTP endpoints as a Retrofit service interface. Retrofit builds
 * the implementation at runtime, and each method returns a Call that sends nothing until it is
 * executed or enqueued. Every method is a POST whose parameters travel in the URL query string
 * through a QueryMap, not in a request body. Most methods share one of two relative paths, so the
 * path alone does not select the operation. What differs between them is the map the caller builds
 * and the declared response type, which decides how the body is deserialized.
 */
package com.brarario.launcher.network;

import com.brarario.launcher.beans.BannerBean;
import com.brarario.launcher.beans.BlockUserBean;
import com.brarario.launcher.beans.BlockedUserBean;
import com.brarario.launcher.beans.CategoryWiseContentBean;
import com.brarario.launcher.beans.CheckEmailIdBean;
import com.brarario.launcher.beans.CheckUserNameBean;
import com.brarario.launcher.beans.CirclesBean;
import com.brarario.launcher.beans.CommentsBean;
import com.brarario.launcher.beans.ContentRevuedUsersBean;
import com.brarario.launcher.beans.CreditWalletBean;
import com.brarario.launcher.beans.DailyUploadLimitBean;
import com.brarario.launcher.beans.DeleteContentBean;
import com.brarario.launcher.beans.DiscoverBean;
import com.brarario.launcher.beans.FollowUserBean;
import com.brarario.launcher.beans.FollowingBean;
import com.brarario.launcher.beans.ForgotPasswordBean;
import com.brarario.launcher.beans.GenericDataBean;
import com.brarario.launcher.beans.GetNotificationsBean;
import com.brarario.launcher.beans.GetUserProfileBean;
import com.brarario.launcher.beans.HomeBean;
import com.brarario.launcher.beans.HomeGalleryBean;
import com.brarario.launcher.beans.InterstitialCampaignBean;
import com.brarario.launcher.beans.IsMobileRegisterBean;
import com.brarario.launcher.beans.LikeBean;
import com.brarario.launcher.beans.LiveTvCategoriesHashTagsBean;
import com.brarario.launcher.beans.LoginBean;
import com.brarario.launcher.beans.MyDashBoardBean;
import com.brarario.launcher.beans.NotificationBlockUnBlockBean;
import com.brarario.launcher.beans.NotificationTypeBean;
import com.brarario.launcher.beans.NotificationsCountBean;
import com.brarario.launcher.beans.OperatorsBean;
import com.brarario.launcher.beans.OtpGenerateBean;
import com.brarario.launcher.beans.PayTMGetMessageBean;
import com.brarario.launcher.beans.PayTMHistoryBean;
import com.brarario.launcher.beans.PayTMTransferBean;
import com.brarario.launcher.beans.PlayerRelatedBean;
import com.brarario.launcher.beans.PromotedContentBean;
import com.brarario.launcher.beans.ReVUBean;
import com.brarario.launcher.beans.RechargeBean;
import com.brarario.launcher.beans.RechargeHistoryBean;
import com.brarario.launcher.beans.ReportSpamBean;
import com.brarario.launcher.beans.ResetPasswordBean;
import com.brarario.launcher.beans.SearchDataBean;
import com.brarario.launcher.beans.SetCommentBean;
import com.brarario.launcher.beans.SetPreferencesBean;
import com.brarario.launcher.beans.SetStatsBean;
import com.brarario.launcher.beans.SignUpBean;
import com.brarario.launcher.beans.TermSearchBean;
import com.brarario.launcher.beans.TopUsersBean;
import com.brarario.launcher.beans.UpdateUserProfileBean;
import com.brarario.launcher.beans.UserBean;
import com.brarario.launcher.beans.UserProfileBean;
import com.brarario.launcher.beans.WalletHistoryBean;
import com.brarario.launcher.beans.WinnersBean;
import com.brarario.launcher.beans.placesAPIBean.PlacesBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit.create turns this interface into a proxy, and the relative paths below resolve against
 * that Retrofit instance's base URL; a Call can be executed only once, so a repeat request needs
 * clone or a fresh method call.
 */
public interface APIInterface
{
    String PROJECT_NAME_WITH_LOGIN = "app/";
    /**
     * Interface fields are implicitly public static final, and these are compile-time constants,
     * which is what lets them appear inside the POST annotations.
     */
    String PROJECT_NAME = "vurollgenapi/apiservice";
    String AUTOCOMPLETE = "maps/api/place/autocomplete/json";

    /**
     * This is the only method with a fixed header, added to this request alone, and the only one
     * without a parameter map, so Retrofit appends no query parameters to PROJECT_NAME.
     */
    @Headers("vuroll: vuroll")
    @POST(PROJECT_NAME)
    Call<GenericDataBean> getGenericAPI();

    /**
     * Retrofit appends each map entry as key=value and percent-encodes both, so a value of a&b
     * arrives as a%26b instead of splitting into two parameters; a null map, key or value makes
     * Retrofit throw IllegalArgumentException while building the request.
     */
    @POST("vurollapi/NewBrararioApiService")
    Call<SignUpBean> getForSignUpApi(@QueryMap Map<String, String> data);

    /**
     * Shares CheckEmailIdBean with getCheckMobileNumber, so both checks are read through the same
     * response fields.
     */
    @POST("vurollapi/NewBrararioApiService")
    Call<CheckEmailIdBean> getCheckEmailId(@QueryMap Map<String,String> data);

    @POST("vurollapi/NewBrararioApiService")
    Call<CheckEmailIdBean> getCheckMobileNumber(@QueryMap Map<String,String> data);

    @POST("vurollapi/NewBrararioApiService")
    Call<IsMobileRegisterBean> getCheckMobileNumberVerified(@QueryMap Map<String,String> data);

    /**
     * Username and referral-code checks use the same path and response type, so only the entries
     * in the caller's map make the two requests differ.
     */
    @POST("vurollapi/NewBrararioApiService")
    Call<CheckUserNameBean> getCheckUserName(@QueryMap Map<String,String> data);

    @POST("vurollapi/NewBrararioApiService")
    Call<CheckUserNameBean> getCheckReferralCode(@QueryMap Map<String,String> data);

    @POST("vurollapi/NewBrararioApiService")
    Call<LoginBean> getLogin(@QueryMap Map<String,String> data);

    @POST("vurollapi/NewBrararioApiService")
    Call<ForgotPasswordBean> getForgotPassword(@QueryMap Map<String,String> data);

    /**
     * Same path, parameter type and response type as setPreferredCat, so the same map sent through
     * either method produces an identical request.
     */
    @POST("vurollapi/NewBrararioApiService")
    Call<SetPreferencesBean> getPreferredCat(@QueryMap Map<String,String> data);

    @POST("vurollapi/NewBrararioApiService")
    Call<GetUserProfileBean> getUserProfileDetails(@QueryMap Map<String,String> data);

    @POST("vurollapi/NewBrararioApiService")
    Call<UpdateUserProfileBean> getUpdateUserProfileDetails(@QueryMap Map<String,String> data);

    @POST("vurollapi/NewBrararioApiService")
    Call<PromotedContentBean> getPromotedContentBannerData(@QueryMap Map<String,String> data);

    /**
     * Generating, verifying and requesting an OTP all parse into OtpGenerateBean through this one
     * path; the map contents are what distinguish them.
     */
    @POST("vurollapi/NewBrararioApiService")
    Call<OtpGenerateBean> getGenerateOTPCode(@QueryMap Map<String,String> data);

    @POST("vurollapi/NewBrararioApiService")
    Call<OtpGenerateBean> getVerifyOTPCode(@QueryMap Map<String,String> data);

    @POST("vurollapi/NewBrararioApiService")
    Call<CirclesBean> getGetCircleDetails(@QueryMap Map<String,String> data);

    @POST("vurollapi/NewBrararioApiService")
    Call<OperatorsBean> getOperatorDetails(@QueryMap Map<String,String> data);

    @POST("vurollapi/NewBrararioApiService")
    Call<RechargeBean> getRechargePhone(@QueryMap Map<String,String> data);

    @POST("vurollapi/NewBrararioApiService")
    Call<ResetPasswordBean> getChangedPassword(@QueryMap Map<String,String> data);

    @POST("vurollapi/NewBrararioApiService")
    Call<OtpGenerateBean> getSendRequestForOTP(@QueryMap Map<String,String> data);

    /**
     * encoded = true tells Retrofit the keys and values are already percent-encoded, so it appends
     * them unchanged: a caller passing a%20b sends a%20b, where the default would send a%2520b,
     * and an unencoded a&b would split into two parameters.
     */
    @POST("vurollapi/NewBrararioApiService")
    Call<UserBean> getUserIDAPI(@QueryMap(encoded = true) Map<String,String> data);

    @POST("vurollapi/NewBrararioApiService")
    Call<BannerBean> getBannerAds(@QueryMap Map<String,String> data);

    @POST("vurollapi/NewBrararioApiService")
    Call<InterstitialCampaignBean> getInterstitialCampaign(@QueryMap Map<String,String> data);

    /**
     * From here on, calls post to this second service path, except setPreferredCat, which uses the
     * account path, and getPlacesAutoComplete, which uses AUTOCOMPLETE.
     */
    @POST("cdsapis/SubscriberApiSevice")
    Call<HomeBean> getHomeScreenData(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<HomeGalleryBean> commonHomeGalleryCall(@QueryMap Map<String,String> data);

    /**
     * getContentData and getYouTubeData differ only in name; both send the same request for the
     * same map and parse a PlayerRelatedBean.
     */
    @POST("cdsapis/SubscriberApiSevice")
    Call<PlayerRelatedBean> getContentData(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<PlayerRelatedBean> getYouTubeData(@QueryMap Map<String,String> data);

    /**
     * Related, category-wise and live TV content requests all deserialize into
     * CategoryWiseContentBean.
     */
    @POST("cdsapis/SubscriberApiSevice")
    Call<CategoryWiseContentBean> getRelatedContentData(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<CategoryWiseContentBean> getCategoryWiseContentData(@QueryMap Map<String,String> data);

    @POST("vurollapi/NewBrararioApiService")
    Call<SetPreferencesBean> setPreferredCat(@QueryMap Map<String,String> data);

    /**
     * These four follow and unfollow methods share path, parameters and FollowUserBean, so calling
     * one instead of another changes nothing on the wire; the map must carry what to follow or
     * unfollow.
     */
    @POST("cdsapis/SubscriberApiSevice")
    Call<FollowUserBean> getFollowCategory(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<FollowUserBean> getUnFollowCategory(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<FollowUserBean> getForFollowUser(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<FollowUserBean> getForUnFollowUser(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<FollowingBean> getFollowersData(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<LiveTvCategoriesHashTagsBean> getLiveTvCategoriesData(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<CategoryWiseContentBean> getLiveTVData(@QueryMap Map<String,String> data);

    /**
     * Like and unlike send identical requests for an identical map.
     */
    @POST("cdsapis/SubscriberApiSevice")
    Call<LikeBean> getSetLike(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<LikeBean> getDisSetLike(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<SetCommentBean> setCommentsData(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<CommentsBean> getCommentsData(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<UserProfileBean> getContentWiseData(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<ReportSpamBean> getReportSpam(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<DeleteContentBean> deleteContent(@QueryMap Map<String,String> data);

    /**
     * Block and unblock methods come in pairs that share a response type, here and for users
     * below.
     */
    @POST("cdsapis/SubscriberApiSevice")
    Call<NotificationBlockUnBlockBean> getBlockNotification(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<NotificationBlockUnBlockBean> getUnBlockNotification(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<BlockUserBean> getBlockUser(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<BlockUserBean> unBlockUser(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<BlockedUserBean> getBlockedUserData(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<SearchDataBean> getSearchContent(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<DailyUploadLimitBean> getFillContentDetail(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<TermSearchBean> getSearchTerm(@QueryMap Map<String,String> data);

    /**
     * Amounts for transfers and credits go into the query string, so they appear in the request
     * URL.
     */
    @POST("cdsapis/SubscriberApiSevice")
    Call<PayTMTransferBean> getTransferAmountInPayTmWallet(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<CreditWalletBean> getgiveMoneyToUser(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<WalletHistoryBean> getWalletHistory(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<TopUsersBean> getTopUsersData(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<ContentRevuedUsersBean> getRevuedUser(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<WinnersBean> getDailyWinnerUser(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<ReVUBean> getReVU(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<RechargeHistoryBean> getRechargeHistoryData(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<PayTMHistoryBean> getPayTMHistoryData(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<NotificationsCountBean> getNotificationCount(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<GetNotificationsBean> getNotificationData(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<NotificationTypeBean> getNotificationTypeData(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<SetStatsBean> getStatsAPIOnSearch(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<MyDashBoardBean> getVuDashboardData(@QueryMap Map<String,String> data);

    /**
     * Reads its response through UserProfileBean, as getContentWiseData does.
     */
    @POST("cdsapis/SubscriberApiSevice")
    Call<UserProfileBean> getUserProfileContentData(@QueryMap Map<String,String> data);

    /**
     * AUTOCOMPLETE resolves against the same base URL as every other path here, so this call
     * reaches a places autocomplete service only through a Retrofit instance built with that
     * service's host.
     */
    @POST(AUTOCOMPLETE)
    Call<PlacesBean> getPlacesAutoComplete(@QueryMap Map<String,String> data);

    @POST("cdsapis/SubscriberApiSevice")
    Call<DiscoverBean> getDiscoverData(@QueryMap Map<String,String> data);

    /**
     * As with every method here, execute runs the returned Call on the calling thread, while
     * enqueue runs it asynchronously and reports through a Callback.
     */
    @POST("cdsapis/SubscriberApiSevice")
    Call<PayTMGetMessageBean> getPayTmMessage(@QueryMap Map<String,String> data);



}
