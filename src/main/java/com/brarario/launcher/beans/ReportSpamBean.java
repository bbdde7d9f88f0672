package com.brarario.launcher.beans;

/** Report spam response: no error code means the report was kept. */
public class ReportSpamBean {
    private String errorCode;
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
