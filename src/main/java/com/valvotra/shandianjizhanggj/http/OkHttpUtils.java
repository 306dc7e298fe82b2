package com.valvotra.shandianjizhanggj.http;

import com.valvotra.shandianjizhanggj.http.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * Entry point for requests. All requests share one OkHttpClient.
 */
public class OkHttpUtils {
    private static final OkHttpClient okHttpClient = new OkHttpClient();

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
