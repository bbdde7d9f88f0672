/*
 * Holds the suggestion reply as an error code and a Vector of TermSearchItemsBean, each carrying
 * one suggested term.
 */
package com.brarario.launcher.beans;

import java.util.Vector;

/** Search suggestions response. */
public class TermSearchBean {
    private String errorCode;
    private Vector<TermSearchItemsBean> termResponseBeans;

    public String getErrorCode() {
        return errorCode;
    }

    public Vector<TermSearchItemsBean> getTermResponseBeans() {
        return termResponseBeans;
    }
}
