/*
 * Fetches four kinds of content from the server and hands each result to the matching pair of
 * methods on the callback supplied at construction. Related and category-wise requests parse into
 * CategoryWiseContentBean, while general content and user-profile content parse into
 * UserProfileBean. Each method reads the CDS HTTPS base URL from preferences, builds a Retrofit
 * call from the given map and enqueues it, returning before the result is known. All four share
 * the same rules: success only for a 2xx status with a non-null body, a fixed "timeout" text for
 * socket timeouts, and false as the second failure argument.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.CategoryWiseContentBean;
import com.brarario.launcher.beans.UserProfileBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.CategoryContentNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryContentNetworkCallHandler {

    /**
     * Shared by all four requests; every result path calls it, so it must be non-null.
     */
    CategoryContentNetworkCallbackHandler categoryContentNetworkCallbackHandler;

    public CategoryContentNetworkCallHandler(CategoryContentNetworkCallbackHandler categoryContentNetworkCallbackHandler) {
        this.categoryContentNetworkCallbackHandler = categoryContentNetworkCallbackHandler;
    }

    /**
     * Requests related content; the map goes unchanged to getRelatedContentData on the API
     * interface.
     */
    public void getRelatedContentData(HashMap<String, String> hashMap)
    {
        Call<CategoryWiseContentBean> call = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class).getRelatedContentData(hashMap);
        call.enqueue(new Callback<CategoryWiseContentBean>() {
            @Override
            public void onResponse(Call<CategoryWiseContentBean> call, Response<CategoryWiseContentBean> response) {
                try {
                    // For example, a 204 reply, which Retrofit gives a null body, and a 404 both
                    // reach onFailureRelatedContentData with the HTTP status message; only a 2xx
                    // with a parsed body reaches the success method.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            categoryContentNetworkCallbackHandler.onSuccessRelatedContentData(response.body());
                        } else {
                            categoryContentNetworkCallbackHandler.onFailureRelatedContentData(response.message(), false);
                        }
                    } else {
                        categoryContentNetworkCallbackHandler.onFailureRelatedContentData(response.message(), false);
                    }
                } catch (Exception e) {
                    categoryContentNetworkCallbackHandler.onFailureRelatedContentData(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<CategoryWiseContentBean> call, Throwable t) {
                try {
                    // Socket timeouts give the fixed text "timeout"; other throwables pass their
                    // message, which may be null, and errors thrown by the callback here are
                    // dropped.
                    if (t instanceof SocketTimeoutException) {
                        categoryContentNetworkCallbackHandler.onFailureRelatedContentData("timeout", false);
                    } else {
                        categoryContentNetworkCallbackHandler.onFailureRelatedContentData(t.getMessage(), false);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Same flow for category-wise content, but routed to the CategoryWiseContentData callback
     * pair.
     */
    public void getCategoryWiseContentData(HashMap<String, String> hashMap)
    {
        Call<CategoryWiseContentBean> call = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class).getCategoryWiseContentData(hashMap);
        call.enqueue(new Callback<CategoryWiseContentBean>() {
            @Override
            public void onResponse(Call<CategoryWiseContentBean> call, Response<CategoryWiseContentBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            categoryContentNetworkCallbackHandler.onSuccessCategoryWiseContentData(response.body());
                        } else {
                            categoryContentNetworkCallbackHandler.onFailureCategoryWiseContentData(response.message(), false);
                        }
                    } else {
                        categoryContentNetworkCallbackHandler.onFailureCategoryWiseContentData(response.message(), false);
                    }
                } catch (Exception e) {
                    categoryContentNetworkCallbackHandler.onFailureCategoryWiseContentData(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<CategoryWiseContentBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException) {
                        categoryContentNetworkCallbackHandler.onFailureCategoryWiseContentData("timeout", false);
                    } else {
                        categoryContentNetworkCallbackHandler.onFailureCategoryWiseContentData(t.getMessage(), false);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Calls getContentWiseData on the API interface but parses into UserProfileBean, the same type
     * as the user-profile request; results go to the ContentData callback pair.
     */
    public void getContentData(HashMap<String, String> hashMap)
    {
        Call<UserProfileBean> call = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class).getContentWiseData(hashMap);
        call.enqueue(new Callback<UserProfileBean>() {
            @Override
            public void onResponse(Call<UserProfileBean> call, Response<UserProfileBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            categoryContentNetworkCallbackHandler.onSuccessContentData(response.body());
                        } else {
                            categoryContentNetworkCallbackHandler.onFailureContentData(response.message(), false);
                        }
                    } else {
                        categoryContentNetworkCallbackHandler.onFailureContentData(response.message(), false);
                    }
                } catch (Exception e) {
                    categoryContentNetworkCallbackHandler.onFailureContentData(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<UserProfileBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException) {
                        categoryContentNetworkCallbackHandler.onFailureContentData("timeout", false);
                    } else {
                        categoryContentNetworkCallbackHandler.onFailureContentData(t.getMessage(), false);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Requests user-profile content; it differs from getContentData only in the endpoint and the
     * callback pair that receives the result.
     */
    public void getUserProfileContentData(HashMap<String, String> hashMap)
    {
        Call<UserProfileBean> call = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class).getUserProfileContentData(hashMap);
        call.enqueue(new Callback<UserProfileBean>() {
            @Override
            public void onResponse(Call<UserProfileBean> call, Response<UserProfileBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            categoryContentNetworkCallbackHandler.onSuccessUserProfileContentData(response.body());
                        } else {
                            categoryContentNetworkCallbackHandler.onFailureUserProfileContentData(response.message(), false);
                        }
                    } else {
                        categoryContentNetworkCallbackHandler.onFailureUserProfileContentData(response.message(), false);
                    }
                } catch (Exception e) {
                    categoryContentNetworkCallbackHandler.onFailureUserProfileContentData(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<UserProfileBean> call, Throwable t) {
                try {
                    // Timeout detection matches the other three requests, so callers see the same
                    // "timeout" text for every content type.
                    if (t instanceof SocketTimeoutException) {
                        categoryContentNetworkCallbackHandler.onFailureUserProfileContentData("timeout", false);
                    } else {
                        categoryContentNetworkCallbackHandler.onFailureUserProfileContentData(t.getMessage(), false);
                    }
                } catch (Exception e) {

                }
            }
        });
    }
}
