/*
 * Issues the home-screen requests asynchronously through Retrofit and reports each result to one
 * shared callback handler: home feed, talent, featured, live TV, discover, dashboard, promoted
 * banner and content deletion. Every method follows the same path. It builds an API service from a
 * base URL held in preferences and enqueues the call. A non-null 2xx body goes to the method's own
 * success callback. An empty body, a non-2xx status, a thrown dispatch exception or a transport
 * failure goes to its own failure callback. Several requests can be in flight at once, because
 * each result is tied to its own callback pair rather than to shared state.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.DeleteContentBean;
import com.brarario.launcher.beans.DiscoverBean;
import com.brarario.launcher.beans.HomeBean;
import com.brarario.launcher.beans.HomeGalleryBean;
import com.brarario.launcher.beans.MyDashBoardBean;
import com.brarario.launcher.beans.PromotedContentBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.HomeScreenNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeScreenNetworkCallHandler {
    /**
     * The one handler shared by all eight request methods. It is set in the constructor, never
     * replaced and not null-checked, so it must be non-null before any request is sent.
     */
    HomeScreenNetworkCallbackHandler homeScreenNetworkCallbackHandler;

    public HomeScreenNetworkCallHandler(HomeScreenNetworkCallbackHandler homeScreenNetworkCallbackHandler) {
        this.homeScreenNetworkCallbackHandler = homeScreenNetworkCallbackHandler;
    }

    /**
     * Loads the main home feed. The call returns at once, and the HomeBean arrives later through
     * onSuccessHomeScreenApi.
     */
    public void getHomeScreenData(HashMap<String, String> map) {
        // The base URL is read from preferences on every call rather than kept in this handler.
        APIInterface apiService = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);
        Call<HomeBean> call = apiService.getHomeScreenData(map);
        // enqueue does not block. Retrofit later invokes onResponse or onFailure for this call,
        // not both.
        call.enqueue(new Callback<HomeBean>() {
            @Override
            public void onResponse(Call<HomeBean> call, Response<HomeBean> response) {
                try {
                    if (response.isSuccessful()) {
                        // response.message() is the HTTP status text, not a server error body. A
                        // 200 with an empty body therefore typically reports a phrase such as OK
                        // as its failure message, and the same holds in every method below.
                        if (response.body() != null) {
                            homeScreenNetworkCallbackHandler.onSuccessHomeScreenApi(response.body());
                        } else {
                            homeScreenNetworkCallbackHandler.onFailureHomeScreenApi(response.message(), false);
                        }
                    } else {
                        homeScreenNetworkCallbackHandler.onFailureHomeScreenApi(response.message(), false);
                    }
                } catch (Exception e) {
                    // Also reached when onSuccessHomeScreenApi itself throws. The handler can then
                    // receive a success call followed by a failure call for the same request.
                    homeScreenNetworkCallbackHandler.onFailureHomeScreenApi(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<HomeBean> call, Throwable t) {
                try {
                    // The fixed text "timeout" lets the handler tell timeouts apart from other
                    // transport errors, whose getMessage() may be null. Exceptions thrown by the
                    // failure method are swallowed.
                    if (t instanceof SocketTimeoutException) {
                        homeScreenNetworkCallbackHandler.onFailureHomeScreenApi("timeout", false);
                    } else {
                        homeScreenNetworkCallbackHandler.onFailureHomeScreenApi(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Talent, featured and live TV all use the same commonHomeGalleryCall endpoint. Only the
     * caller's params and the callback pair that receives the HomeGalleryBean tell them apart, so
     * the params must select the intended gallery.
     */
    public void getTalentData(HashMap<String, String> params) {
        APIInterface apiService = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);
        Call<HomeGalleryBean> call = apiService.commonHomeGalleryCall(params);
        call.enqueue(new Callback<HomeGalleryBean>() {
            @Override
            public void onResponse(Call<HomeGalleryBean> call, Response<HomeGalleryBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            homeScreenNetworkCallbackHandler.onSuccessTalentAPI(response.body());
                        } else {
                            homeScreenNetworkCallbackHandler.onFailureTalentAPI(response.message(), false);
                        }
                    } else {
                        homeScreenNetworkCallbackHandler.onFailureTalentAPI(response.message(), false);
                    }
                } catch (Exception e) {
                    homeScreenNetworkCallbackHandler.onFailureTalentAPI(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<HomeGalleryBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException) {
                        homeScreenNetworkCallbackHandler.onFailureTalentAPI("timeout", false);
                    } else {
                        homeScreenNetworkCallbackHandler.onFailureTalentAPI(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Same gallery endpoint as getTalentData. Results go only to the Featured callback pair, so
     * they are not confused with a talent result even when both are in flight.
     */
    public void getFeaturedData(HashMap<String, String> params) {
        APIInterface apiService = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);
        Call<HomeGalleryBean> call = apiService.commonHomeGalleryCall(params);
        call.enqueue(new Callback<HomeGalleryBean>() {
            @Override
            public void onResponse(Call<HomeGalleryBean> call, Response<HomeGalleryBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            homeScreenNetworkCallbackHandler.onSuccessFeaturedAPI(response.body());
                        } else {
                            homeScreenNetworkCallbackHandler.onFailureFeaturedAPI(response.message(), false);
                        }
                    } else {
                        homeScreenNetworkCallbackHandler.onFailureFeaturedAPI(response.message(), false);
                    }
                } catch (Exception e) {
                    homeScreenNetworkCallbackHandler.onFailureFeaturedAPI(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<HomeGalleryBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException) {
                        homeScreenNetworkCallbackHandler.onFailureFeaturedAPI("timeout", false);
                    } else {
                        homeScreenNetworkCallbackHandler.onFailureFeaturedAPI(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Same gallery endpoint again, with results routed to the LiveTV callback pair.
     */
    public void getLiveTVData(HashMap<String, String> params) {
        APIInterface apiService = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);
        Call<HomeGalleryBean> call = apiService.commonHomeGalleryCall(params);
        call.enqueue(new Callback<HomeGalleryBean>() {
            @Override
            public void onResponse(Call<HomeGalleryBean> call, Response<HomeGalleryBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            homeScreenNetworkCallbackHandler.onSuccessLiveTVAPI(response.body());
                        } else {
                            homeScreenNetworkCallbackHandler.onFailureLiveTVAPI(response.message(), false);
                        }
                    } else {
                        homeScreenNetworkCallbackHandler.onFailureLiveTVAPI(response.message(), false);
                    }
                } catch (Exception e) {
                    // Unlike the other methods, this path also prints the stack trace before
                    // passing the exception message to the handler.
                    e.printStackTrace();
                    homeScreenNetworkCallbackHandler.onFailureLiveTVAPI(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<HomeGalleryBean> call, Throwable t) {
                // Exceptions from onFailureLiveTVAPI are swallowed here with no stack trace,
                // unlike the dispatch path above.
                try {
                    if (t instanceof SocketTimeoutException) {
                        homeScreenNetworkCallbackHandler.onFailureLiveTVAPI("timeout", false);
                    } else {
                        homeScreenNetworkCallbackHandler.onFailureLiveTVAPI(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Fetches discover content from the CDS base URL, sending the map unchanged as the request
     * parameters.
     */
    public void getDiscoverData(HashMap<String, String> useridParams) {
        APIInterface apiService = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);
        Call<DiscoverBean> call = apiService.getDiscoverData(useridParams);
        call.enqueue(new Callback<DiscoverBean>() {
            @Override
            public void onResponse(Call<DiscoverBean> call, Response<DiscoverBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            homeScreenNetworkCallbackHandler.onSuccessDiscoverAPI(response.body());
                        } else {
                            homeScreenNetworkCallbackHandler.onFailureDiscoverAPI(response.message(), false);
                        }
                    } else {
                        homeScreenNetworkCallbackHandler.onFailureDiscoverAPI(response.message(), false);
                    }
                } catch (Exception e) {
                    // An exception thrown inside onSuccessDiscoverAPI lands here too. The discover
                    // handler may see a failure report after a partly applied success.
                    homeScreenNetworkCallbackHandler.onFailureDiscoverAPI(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<DiscoverBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException) {
                        homeScreenNetworkCallbackHandler.onFailureDiscoverAPI("timeout", false);
                    } else {
                        homeScreenNetworkCallbackHandler.onFailureDiscoverAPI(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Loads the dashboard bean and reports it only through the Dashboard callback pair.
     */
    public void getVuDashboardData(HashMap<String, String> useridParams) {
        APIInterface apiService = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);
        Call<MyDashBoardBean> call = apiService.getVuDashboardData(useridParams);
        call.enqueue(new Callback<MyDashBoardBean>() {
            @Override
            public void onResponse(Call<MyDashBoardBean> call, Response<MyDashBoardBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            homeScreenNetworkCallbackHandler.onSuccessDashboardAPI(response.body());
                        } else {
                            homeScreenNetworkCallbackHandler.onFailureDashboardAPI(response.message(), false);
                        }
                    } else {
                        homeScreenNetworkCallbackHandler.onFailureDashboardAPI(response.message(), false);
                    }
                } catch (Exception e) {
                    homeScreenNetworkCallbackHandler.onFailureDashboardAPI(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<MyDashBoardBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException) {
                        homeScreenNetworkCallbackHandler.onFailureDashboardAPI("timeout", false);
                    } else {
                        homeScreenNetworkCallbackHandler.onFailureDashboardAPI(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public void getPromotedContentBannerData(HashMap<String, String> map) {
        // The only request in this class built from the VuRoll API URL preference instead of the
        // CDS one, so the banner call can point at a different host than the others.
        APIInterface apiService = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericVuRollApisUrl(VURollApplication.getInstance()))).create(APIInterface.class);
        Call<PromotedContentBean> call = apiService.getPromotedContentBannerData(map);
        call.enqueue(new Callback<PromotedContentBean>() {
            @Override
            public void onResponse(Call<PromotedContentBean> call, Response<PromotedContentBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            homeScreenNetworkCallbackHandler.onSuccessPromotedContentBannerData(response.body());
                        } else {
                            homeScreenNetworkCallbackHandler.onFailurePromotedContentBannerData(response.message(), false);
                        }
                    } else {
                        // A non-2xx banner response passes the HTTP reason phrase, which may be
                        // empty, rather than any error details from the body.
                        homeScreenNetworkCallbackHandler.onFailurePromotedContentBannerData(response.message(), false);
                    }
                } catch (Exception e) {
                    homeScreenNetworkCallbackHandler.onFailurePromotedContentBannerData(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<PromotedContentBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException) {
                        homeScreenNetworkCallbackHandler.onFailurePromotedContentBannerData("timeout", false);
                    } else {
                        homeScreenNetworkCallbackHandler.onFailurePromotedContentBannerData(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Deletes a content item. pos is captured as final and returned unchanged with a non-null
     * body: pos 5 leads to onSuccessDeleteContent(body, 5), so the caller can remove that row.
     */
    public void DeleteContent(HashMap<String, String> useridParams, final int pos) {
        APIInterface apiService = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class);
        Call<DeleteContentBean> call = apiService.deleteContent(useridParams);
        call.enqueue(new Callback<DeleteContentBean>() {
            @Override
            public void onResponse(Call<DeleteContentBean> call, Response<DeleteContentBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            homeScreenNetworkCallbackHandler.onSuccessDeleteContent(response.body(), pos);
                        } else {
                            homeScreenNetworkCallbackHandler.onFailureDeleteContent(response.message(), false);
                        }
                    } else {
                        // Delete failures carry no position, so the handler cannot tell from this
                        // callback alone which item failed to delete.
                        homeScreenNetworkCallbackHandler.onFailureDeleteContent(response.message(), false);
                    }
                } catch (Exception e) {
                    homeScreenNetworkCallbackHandler.onFailureDeleteContent(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<DeleteContentBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException) {
                        // Every failure method in this class receives false as its second argument
                        // whatever the cause, so that flag does not separate timeouts from other
                        // errors.
                        homeScreenNetworkCallbackHandler.onFailureDeleteContent("timeout", false);
                    } else {
                        homeScreenNetworkCallbackHandler.onFailureDeleteContent(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
