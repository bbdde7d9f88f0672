/*
 * Requests place autocomplete suggestions from a fixed maps host and passes the parsed result,
 * along with the HTTP status code, to the handler given at construction. Unlike the other handlers
 * in this package, it does not read a base URL from preferences.
 */
package com.brarario.launcher.network.networkcallhandler;

import com.brarario.launcher.beans.placesAPIBean.PlacesBean;
import com.brarario.launcher.network.APIInterface;
import com.brarario.launcher.network.ApiClient;
import com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface.PlacesAutoCompleteNetworkCallbackHandler;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlacesAutoCompleteNetworkCallHandler {
    /**
     * It must be non-null, because each callback branch calls it.
     */
    PlacesAutoCompleteNetworkCallbackHandler placesAutoCompleteNetworkCallbackHandler;

    public PlacesAutoCompleteNetworkCallHandler(PlacesAutoCompleteNetworkCallbackHandler placesAutoCompleteNetworkCallbackHandler) {
        this.placesAutoCompleteNetworkCallbackHandler = placesAutoCompleteNetworkCallbackHandler;
    }

    /**
     * Fire-and-forget: suggestions arrive later through onSuccessPlaces or onFailurePlaces.
     */
    public void getPlacesAutoComplete(HashMap<String, String> requestParams) {
        // The host string is fixed here and passed through Apis.server, so it cannot be changed
        // through preferences.
        Call<PlacesBean> call = ApiClient.getClient2(com.brarario.launcher.utils.Apis.server("https://maps.googleapis.com/")).create(APIInterface.class).getPlacesAutoComplete(requestParams);
        call.enqueue(new Callback<PlacesBean>() {
            @Override
            public void onResponse(Call<PlacesBean> call, Response<PlacesBean> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The status code is always in the 2xx range on this branch, for
                            // example 200.
                            placesAutoCompleteNetworkCallbackHandler.onSuccessPlaces(response.body(), response.code());
                        } else {
                            placesAutoCompleteNetworkCallbackHandler.onFailurePlaces(response.message(), false);
                        }
                    } else {
                        placesAutoCompleteNetworkCallbackHandler.onFailurePlaces(response.message(), false);
                    }
                } catch (Exception e) {
                    placesAutoCompleteNetworkCallbackHandler.onFailurePlaces(e.getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<PlacesBean> call, Throwable t) {
                try {
                    // Timeouts are reported as "timeout", and handler exceptions in this block are
                    // caught and dropped.
                    if (t instanceof SocketTimeoutException)
                        placesAutoCompleteNetworkCallbackHandler.onFailurePlaces("timeout", false);
                    else {
                        placesAutoCompleteNetworkCallbackHandler.onFailurePlaces(t.getMessage(), false);
                    }
                } catch (Exception e) {
                }
            }
        });
    }


}
