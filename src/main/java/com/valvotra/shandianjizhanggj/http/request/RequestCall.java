/*
 * Runs a Request on the shared OkHttpClient and routes the result to a Callback. onBefore comes
 * first, then either onResponse with the parsed value or onError, each on the main thread.
 */
package com.valvotra.shandianjizhanggj.http.request;

import android.os.Handler;
import android.os.Looper;

import com.valvotra.shandianjizhanggj.http.OkHttpUtils;
import com.valvotra.shandianjizhanggj.http.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a built request asynchronously and reports to the callback on the main thread.
 */
public class RequestCall {
    private final Request request;
    private final int id;

    RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public <T> void execute(final Callback<T> callback) {
        // Error and response callbacks are posted through this handler onto the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        Runnable before = new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request, id);
            }
        };
        // On the main thread, onBefore runs at once, before the call is enqueued; from another
        // thread it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            before.run();
        } else {
            handler.post(before);
        }
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(handler, callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status goes to onError; a 404 gives "request failed, response code
                    // is 404".
                    if (!response.isSuccessful()) {
                        sendError(handler, callback, call,
                                new IOException("request failed, response code is " + response.code()));
                        return;
                    }
                    // Parsing runs here on OkHttp's thread while the body is still open; only the
                    // result crosses to the main thread.
                    final T result = callback.parseNetworkResponse(response, id);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    // Any exception thrown while parsing also goes to onError.
                    sendError(handler, callback, call, e);
                } finally {
                    // Closing in finally releases the connection on every path; the body has
                    // already been read by then.
                    response.close();
                }
            }
        });
    }

    private <T> void sendError(Handler handler, final Callback<T> callback, final Call call, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
