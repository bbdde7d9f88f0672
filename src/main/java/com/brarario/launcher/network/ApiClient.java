package com.brarario.launcher.network;

import android.os.Handler;
import android.os.Looper;

import com.brarario.launcher.activity.VURollApplication;
import com.brarario.launcher.preferences.Preferences;
import com.brarario.launcher.utils.Utils;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// Builds the Retrofit instances the network call handlers create APIInterface from.
public class ApiClient {

    private static final OkHttpClient okHttpClient = new OkHttpClient();

    // The handlers' callbacks touch views, so they run on the main thread.
    private static final Executor mainThread = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public static Retrofit getClient2(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .callbackExecutor(mainThread)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    // The guest user-id call goes to the VuRoll API URL (apiUrl) stored from the generic configuration.
    public static Retrofit getClientUserID() {
        return getClient2(Utils.getBASEURL(Preferences.getGenericVuRollApisUrl(VURollApplication.getInstance())));
    }
}
