/*
 * Wraps one suggested search term as a read-only String.
 */
package com.brarario.launcher.beans;

/** One search suggestion. */
public class TermSearchItemsBean {
    private String term;

    public String getTerm() {
        return term;
    }
}
