/*
 * Turns a response string into an object of the given class.
 */
package com.valvotra.shandianjizhanggj.http.callback;

public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
