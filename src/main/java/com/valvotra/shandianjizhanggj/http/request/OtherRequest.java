/*
 * Turns the builders' fields into an OkHttp Request and wraps it in a RequestCall with the id. The
 * params and headers maps are read when build() runs, so changes made after that do not reach the
 * request.
 */
package com.valvotra.shandianjizhanggj.http.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request with any method. GET and HEAD carry the params on the query string and have no body;
 * other methods send requestBody, else the params as a form body. No caller sends content.
 */
public class OtherRequest {
    private RequestBody requestBody;
    private String method;
    private String url;
    private Object tag;
    private Map<String, String> params;
    private Map<String, String> headers;
    private int id;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers, int id) {
        this.requestBody = requestBody;
        this.method = method;
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    public RequestCall build() {
        return new RequestCall(generateRequest(), id);
    }

    private Request generateRequest() {
        Request.Builder builder = new Request.Builder().tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // addHeader keeps earlier values for the same name instead of replacing them.
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        if ("GET".equals(method) || "HEAD".equals(method)) {
            // HttpUrl.get rejects a malformed URL with IllegalArgumentException, which is thrown
            // out of build().
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // addQueryParameter percent-encodes key and value, so a value "a b" is sent as
                    // a%20b.
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            // OkHttp requires a null body for GET and HEAD.
            return builder.url(urlBuilder.build()).method(method, null).build();
        }
        RequestBody body = requestBody;
        if (body == null) {
            // Methods such as POST need a non-null body in OkHttp, so with neither requestBody nor
            // params an empty form is sent.
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            body = form.build();
        }
        return builder.url(url).method(method, body).build();
    }
}
