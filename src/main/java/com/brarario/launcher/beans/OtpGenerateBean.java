/*
 * Holds the reply to an OTP generate or validate request: an error code and a register status.
 */
package com.brarario.launcher.beans;

/** OTP generate / validate response. */
public class OtpGenerateBean {
    private String errorCode;
    private String registerStatus;

    public String getErrorCode() {
        return errorCode;
    }

    public String getRegisterStatus() {
        return registerStatus;
    }
}
