/*
 * Application subclass whose onCreate runs before any activity. It reads the server address from
 * resources and initialises the SharedPrefsUtils store and Fresco image loading, so the static
 * fields and those services are ready for every screen in the process.
 */
package com.valvotra.shandianjizhanggj.utils;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;

/**
 * The application: holds the server address and the request constants.
 */
public class MyApplication extends Application {
    public static String url;
    public static String productid = "1";
    public static String channelid = "1";
    public static final String MyCountKey = "valvotra-count-key";

    @Override
    public void onCreate() {
        super.onCreate();
        url = getString(R.string.server_url);
        SharedPrefsUtils.init(this);
        Fresco.initialize(this);
    }
}
