/*
 * Carries only the error code of a forgot-password request.
 */
package com.brarario.launcher.beans;

/** Forgot password response. */
public class ForgotPasswordBean {
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }
}
