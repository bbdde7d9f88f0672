package com.brarario.launcher.beans.placesAPIBean;

/** Places autocomplete response; no caller reads it yet. */
public class PlacesBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
