package com.brarario.launcher.network.networkcallhandler.networkcallbackhandlerinterface;

import com.brarario.launcher.beans.placesAPIBean.PlacesBean;

public interface PlacesAutoCompleteNetworkCallbackHandler {

    /**
     * Success passes a position alongside the places result. Failure passes only a message.
     */
    void onSuccessPlaces(PlacesBean response, int position);

    void onFailurePlaces(String message, Boolean toast);

}
