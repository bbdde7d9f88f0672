package com.brarario.launcher.beans.placesAPIBean;

import java.util.List;

/** Places autocomplete response: the predicted places, each with its full description. */
public class PlacesBean {
    private String status;
    private List<Prediction> predictions;

    public String getStatus() {
        return status;
    }

    public List<Prediction> getPredictions() {
        return predictions;
    }

    public static class Prediction {
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
