/*
 * Sends block and unblock user requests and fetches the list of blocked users, delivering each
 * result asynchronously to the callback given at construction. Every method reads the CDS HTTPS
 * base URL from preferences, builds a Retrofit call with the supplied map and enqueues it.
 * blockUser and unBlockUser also take an Activity and a list position, which they do not use
 * themselves but pass back unchanged on success so the caller can find the affected item. Failure
 * callbacks receive only a message and false. All three methods share the one callback object.
 */
package com.brarario.launcher.network.networkcallhandler;

import android.app.Activity;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.beans.BlockUserBean;
import com.brarario.launcher.beans.BlockedUserBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.BlockUnBlockUserNetworkCallbackHandler;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockUnBlockUserNetworkCallHandler {

    /**
     * Receives results from all three methods; every result path calls it, so it must be non-null.
     */
    BlockUnBlockUserNetworkCallbackHandler blockUserNetworkCallbackHandler;

    public BlockUnBlockUserNetworkCallHandler(BlockUnBlockUserNetworkCallbackHandler blockUserNetworkCallbackHandler) {
        this.blockUserNetworkCallbackHandler = blockUserNetworkCallbackHandler;
    }

    /**
     * activity and position are captured by the anonymous callback and returned only through
     * onSuccessBlockUser; they are not read or checked here.
     */
    public void blockUser(HashMap<String, String> hashMap, Activity activity, int position)
    {
        Call<BlockUserBean> call = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class).getBlockUser(hashMap);
        call.enqueue(new Callback<BlockUserBean>() {
            @Override
            public void onResponse(Call<BlockUserBean> call, Response<BlockUserBean> response) {
                try {
                    // Success requires a 2xx status and a non-null body; a missing body or any
                    // other status reports the HTTP status message with false.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            blockUserNetworkCallbackHandler.onSuccessBlockUser(response.body(),activity,position);
                        } else {
                            blockUserNetworkCallbackHandler.onFailureBlockUser(response.message(), false);
                        }
                    } else {
                        blockUserNetworkCallbackHandler.onFailureBlockUser(response.message(), false);
                    }
                } catch (Exception e) {
                    blockUserNetworkCallbackHandler.onFailureBlockUser(response.message(), false);
                }
            }

            @Override
            public void onFailure(Call<BlockUserBean> call, Throwable t) {
                try {
                    // Socket timeouts map to the fixed text "timeout"; other throwables pass their
                    // message, possibly null, and exceptions from the callback are dropped.
                    if (t instanceof SocketTimeoutException) {
                        blockUserNetworkCallbackHandler.onFailureBlockUser("timeout", false);
                    } else {
                        blockUserNetworkCallbackHandler.onFailureBlockUser(t.getMessage(), false);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Follows the same steps as blockUser against the unblock endpoint; activity and position
     * again come back only on success.
     */
    public void unBlockUser(HashMap<String, String> hashMap,Activity activity, int position) {
        Call<BlockUserBean> call = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class).unBlockUser(hashMap);
        call.enqueue(new Callback<BlockUserBean>() {
            @Override
            public void onResponse(Call<BlockUserBean> call, Response<BlockUserBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            blockUserNetworkCallbackHandler.onSuccessUnBlockUser(response.body(),activity,position);
                        } else {
                            blockUserNetworkCallbackHandler.onFailureUnBlockUser(response.message(), false);
                        }
                    } else {
                        blockUserNetworkCallbackHandler.onFailureUnBlockUser(response.message(), false);
                    }
                } catch (Exception e) {
                    blockUserNetworkCallbackHandler.onFailureUnBlockUser(response.message(), false);
                }
            }

            @Override
            public void onFailure(Call<BlockUserBean> call, Throwable t) {
                try {
                    if (t instanceof SocketTimeoutException) {
                        blockUserNetworkCallbackHandler.onFailureUnBlockUser("timeout", false);
                    } else {
                        blockUserNetworkCallbackHandler.onFailureUnBlockUser(t.getMessage(), false);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Takes no Activity or position, so its success callback gets only the parsed BlockedUserBean.
     */
    public void getBlockedUserData(HashMap<String, String> hashMap) {
        Call<BlockedUserBean> call = ApiClient.getClient2(Utils.getBASEURL(Preferences.getGenericCdsAPIsHttpsUrl(VURollApplication.getInstance()))).create(APIInterface.class).getBlockedUserData(hashMap);
        call.enqueue(new Callback<BlockedUserBean>() {
            @Override
            public void onResponse(Call<BlockedUserBean> call, Response<BlockedUserBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            blockUserNetworkCallbackHandler.onSuccessGetBlockUserData(response.body());
                        } else {
                            blockUserNetworkCallbackHandler.onFailureGetBlockUserData(response.message(), false);
                        }
                    } else {
                        blockUserNetworkCallbackHandler.onFailureGetBlockUserData(response.message(), false);
                    }
                } catch (Exception e) {
                    blockUserNetworkCallbackHandler.onFailureGetBlockUserData(response.message(), false);
                }
            }

            @Override
            public void onFailure(Call<BlockedUserBean> call, Throwable t) {
                try {
                    // The same "timeout" mapping as the block and unblock paths, so all three
                    // report timeouts the same way.
                    if (t instanceof SocketTimeoutException) {
                        blockUserNetworkCallbackHandler.onFailureGetBlockUserData("timeout", false);
                    } else {
                        blockUserNetworkCallbackHandler.onFailureGetBlockUserData(t.getMessage(), false);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

}
