/*
 * Lets a request builder take parameters as a map or as one key-value pair, returning the builder
 * for chaining.
 */
package com.valvotra.shandianjizhanggj.http.builder;

import java.util.Map;

public interface HasParamsable {
    public OkHttpRequestBuilder params(Map<String, String> params);

    public OkHttpRequestBuilder addParams(String key, String val);
}
