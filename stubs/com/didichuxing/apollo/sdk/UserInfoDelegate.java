/*
 * Stand-in for the remote-config (Apollo) SDK's user-info hook
 * (com.didichuxing.apollo.sdk.UserInfoDelegate, the maker's library, not served by any registry):
 * the app answers who and where the user is, which the SDK sends with each toggle request.
 */
package com.didichuxing.apollo.sdk;

public interface UserInfoDelegate {
    String getCityId();

    String getLocationCityId();

    String getLat();

    String getLng();

    String getLang();

    String getPhone();

    String getToken();

    String getUid();
}
