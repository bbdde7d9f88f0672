// Stand-in for the Facebook sample apps' BaseRequestListener (in no served SDK): only what this app calls.
package com.facebook.android;

import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * A request listener whose error callbacks only log; subclasses supply onComplete.
 */
public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {

    private static final String TAG = "Facebook";

    @Override
    public void onFacebookError(FacebookError e, Object state) {
        Log.e(TAG, e.getMessage(), e);
    }

    @Override
    public void onFileNotFoundException(FileNotFoundException e, Object state) {
        Log.e(TAG, e.getMessage(), e);
    }

    @Override
    public void onIOException(IOException e, Object state) {
        Log.e(TAG, e.getMessage(), e);
    }

    @Override
    public void onMalformedURLException(MalformedURLException e, Object state) {
        Log.e(TAG, e.getMessage(), e);
    }
}
