/*
 * Holds whether the mobile number is verified; the status is a Boolean object, so a status that
 * was never set reads as null, not false.
 */
package com.brarario.launcher.beans;

/** Mobile number verified check response. */
public class IsMobileRegisterBean {
    private String errorCode;
    private Boolean status;

    public String getErrorCode() {
        return errorCode;
    }

    public Boolean getStatus() {
        return status;
    }
}
