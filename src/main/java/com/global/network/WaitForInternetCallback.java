/*
 * Abstract callback that holds an Activity; subclasses must implement both the success and the
 * failure handler.
 */
package com.global.network;

import android.app.Activity;

public abstract class WaitForInternetCallback {

  protected Activity mActivity;

  public WaitForInternetCallback(Activity activity) {
    mActivity = activity;
  }

  public abstract void onConnectionSuccess();
  public abstract void onConnectionFailure();

}
