/*
 * Carries a stats-save reply: an error code and a status, both read-only Strings.
 */
package com.brarario.launcher.beans;

/** Set stats response. */
public class SetStatsBean {
    private String errorCode;
    private String status;

    public String getErrorCode() {
        return errorCode;
    }

    public String getStatus() {
        return status;
    }
}
