/*
 * Shared fields for the request builders. The self type T lets url() return the subclass so that
 * calls chain, as in post().url(u).addParams(k, v).
 */
package com.valvotra.shandianjizhanggj.http.builder;

import com.valvotra.shandianjizhanggj.http.request.RequestCall;

import java.util.Map;

/**
 * Holds what every request needs; subclasses turn it into a RequestCall.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected int id;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public abstract RequestCall build();
}
