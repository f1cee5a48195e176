/*
 * Part of the stand-in for the maker's OneLogin SDK: the server environment the SDK talks to.
 */
package com.didi.unifylogin.base.net;

public enum LoginEnvironment {
    RELEASE
}
