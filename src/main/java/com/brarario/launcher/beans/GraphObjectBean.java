/*
 * Wraps a FacebookFriendsListBean list under data, storing and returning the same list reference.
 */
package com.brarario.launcher.beans;

import java.util.List;

public class GraphObjectBean {
    List<FacebookFriendsListBean> data;

    public List<FacebookFriendsListBean> getData() {
        return data;
    }

    public void setData(List<FacebookFriendsListBean> data) {
        this.data = data;
    }
}
