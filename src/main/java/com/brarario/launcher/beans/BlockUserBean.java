/*
 * Carries the reply to a block or unblock request: an error code and a status text.
 */
package com.brarario.launcher.beans;

/** Block / unblock user response. */
public class BlockUserBean {
    private String errorCode;
    private String status;

    public String getErrorCode() {
        return errorCode;
    }

    public String getStatus() {
        return status;
    }
}
