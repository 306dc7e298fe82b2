/*
 * Collects a URL and params and builds a POST RequestCall; OtherRequest encodes the params as a
 * form body, and with no params the body is an empty form.
 */
package com.valvotra.shandianjizhanggj.http.builder;

import com.valvotra.shandianjizhanggj.http.request.OtherRequest;
import com.valvotra.shandianjizhanggj.http.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POST with the params as a form body.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> implements HasParamsable {
    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "POST", url, tag, params, headers, id).build();
    }

    @Override
    public PostFormBuilder params(Map<String, String> params) {
        // Stores the given map itself rather than a copy, so addParams afterwards writes into it.
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        if (this.params == null) {
            // Insertion order is kept, so the form fields go out in the order they were added.
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
