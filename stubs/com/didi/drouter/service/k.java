/*
 * Part of the router stand-in (DRouter's service request under its short name, see
 * router.UrlRouter): d narrows the look-up to an alias, c gives the first provider or null.
 * router.ServiceRequest is the one implementation.
 */
package com.didi.drouter.service;

public interface k<T> {
    k<T> d(String alias);

    T c();
}
