/*
 * Holds the logged-in user's dashboard: name and icon, follower and following counts, rolls, vu,
 * wallet and total earnings, plus the user's own uploads.
 */
package com.brarario.launcher.beans;

import java.util.List;

/** Dashboard response of the logged-in user. */
public class MyDashBoardBean {
    private String errorCode;
    private String userName;
    private String wapIconUrl;
    /**
     * All counts and money amounts are strings, so callers parse them before any math.
     */
    private String followers;
    private String following;
    private String rolls;
    private String vu;
    private String wallet;
    private String totalEarnings;
    private List<MyDashBoardContentsItemBean> contents;

    public String getErrorCode() {
        return errorCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getWapIconUrl() {
        return wapIconUrl;
    }

    public String getFollowers() {
        return followers;
    }

    public String getFollowing() {
        return following;
    }

    public String getRolls() {
        return rolls;
    }

    public String getVu() {
        return vu;
    }

    public String getWallet() {
        return wallet;
    }

    /**
     * Only the wallet has a setter, so its balance can be updated on the loaded dashboard without
     * fetching it again.
     */
    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getTotalEarnings() {
        return totalEarnings;
    }

    public List<MyDashBoardContentsItemBean> getContents() {
        return contents;
    }
}
