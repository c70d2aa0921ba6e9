/*
 * Keeps the running Application in a static field so helpers anywhere can reach a Context, the
 * network state and one shared preferences file.
 */
package com.taltevo.android.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class TaltevoApp extends Application {
    /**
     * Set only in onCreate, so every static accessor here needs onCreate to have run first.
     */
    private static TaltevoApp instance;

    public static class NetHelper {
        public boolean isConnected() {
            // True only when an active network exists and reports connected; RestRequestBase
            // checks this before each request and fails an offline one at once.
            NetworkInfo info = ((ConnectivityManager) instance.getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    public static NetHelper getNetHelper() {
        return new NetHelper();
    }

    public static SharedPreferences getPreferences() {
        // All helpers share this private file, keyed by strings such as server_address, org_id,
        // community_id and shake_config.
        return instance.getSharedPreferences("taltevo", MODE_PRIVATE);
    }
}
