package com.taltevo.android.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class TaltevoApp extends Application {
    private static TaltevoApp instance;

    public static class NetHelper {
        public boolean isConnected() {
            ConnectivityManager manager = (ConnectivityManager) instance.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }

    private static final NetHelper NET_HELPER = new NetHelper();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    public static NetHelper getNetHelper() {
        return NET_HELPER;
    }

    /** The app's local storage of settings and cached values. */
    public static SharedPreferences getPreferences() {
        return instance.getSharedPreferences("taltevo", MODE_PRIVATE);
    }
}
