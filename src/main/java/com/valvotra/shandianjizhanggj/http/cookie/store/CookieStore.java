/*
 * Contract for keeping OkHttp cookies keyed by HttpUrl, with add, lookup, listing and removal
 * calls; removals report their outcome as a boolean.
 */
package com.valvotra.shandianjizhanggj.http.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {

    void add(HttpUrl uri, List<Cookie> cookie);

    List<Cookie> get(HttpUrl uri);

    List<Cookie> getCookies();

    boolean remove(HttpUrl uri, Cookie cookie);

    boolean removeAll();
}
