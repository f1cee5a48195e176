/*
 * Stand-in for the login SDK's account information API (com.didi.unifylogin.api, the maker's
 * OneLogin SDK), written from its callers, who reach it through p_2.e(): GlobalLoginSdkService and
 * BaseChannelSignBackHandler.
 */
package com.didi.unifylogin.api;

public interface LoginInfoApi {
    /** Login status: LoginInfoApiImpl.STATUS_LOGGED_OUT or STATUS_LOGGED_IN. */
    int b();

    /** The number that signed in: the app's own login sends it as the driver's phone. */
    String c();

    /** Whether someone is signed in. */
    boolean d();

    String getUid();

    String getPhone();
}
