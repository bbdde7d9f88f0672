package com.brarario.launcher.beans;

import java.util.ArrayList;

/** Daily winners response: the title of the winners dialog and the winners. */
public class WinnersBean {
    private String errorCode;
    private String errorMessage;
    private String title;
    private ArrayList<WinnerListItemBean> winners;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<WinnerListItemBean> getWinners() {
        return winners;
    }
}
