/*
 * Stand-in for the user-info hook of the maker's wireless security SDK (WSG)
 * (com.didi.security.wireless.adapter.UserInfoProvider, not served by any registry): the SDK reads
 * the signed-in user through it and reports the result of its start-up to onInit.
 */
package com.didi.security.wireless.adapter;

public interface UserInfoProvider {
    void onInit(int code);

    String getUid();

    String getPhone();

    String getTicket();
}
