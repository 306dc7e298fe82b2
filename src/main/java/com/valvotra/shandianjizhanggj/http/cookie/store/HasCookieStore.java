/*
 * Marks a type that can hand out its CookieStore to callers.
 */
package com.valvotra.shandianjizhanggj.http.cookie.store;

public interface HasCookieStore {

    CookieStore getCookieStore();

}
