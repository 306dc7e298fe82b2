/*
 * Builds a HEAD request from the url, tag, params, headers and id gathered through GetBuilder,
 * passing null for OtherRequest's first two arguments.
 */
package com.valvotra.shandianjizhanggj.http.builder;

import com.valvotra.shandianjizhanggj.http.request.OtherRequest;
import com.valvotra.shandianjizhanggj.http.request.RequestCall;

public class HeadBuilder extends GetBuilder {
    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }
}
