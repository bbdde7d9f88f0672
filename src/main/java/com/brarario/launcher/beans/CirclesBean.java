/*
 * Wraps the recharge circles reply: an error code and the list of circles.
 */
package com.brarario.launcher.beans;

import java.util.List;

/** Recharge circles response. */
public class CirclesBean {
    private String errorCode;
    private List<CircleItemsBean> circle;

    public String getErrorCode() {
        return errorCode;
    }

    public List<CircleItemsBean> getCircle() {
        return circle;
    }
}
