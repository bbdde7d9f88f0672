package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.placesAPIBean.PlacesBean;

public interface PlacesAutoCompleteNetworkCallbackHandler {

    /**
     * Success passes the HTTP status code alongside the places result. Failure passes only a
     * message.
     */
    void onSuccessPlaces(PlacesBean response, int statusCode);

    void onFailurePlaces(String message, Boolean toast);

}
