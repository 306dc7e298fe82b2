package com.valvotra.shandianjizhanggj.http.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Receives a request's result. parseNetworkResponse runs on the network thread; the other methods
 * run on the main thread.
 */
public abstract class Callback<T> {
    /**
     * Called before the request is sent. Does nothing by default.
     */
    public void onBefore(Request request, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
