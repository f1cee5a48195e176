/*
 * Stand-in for IMUserInfoCallback of the maker's IM library (absent): the users found for a set of
 * user ids (null when none could be loaded), with the ids asked for.
 */
package com.didi.beatles.im.module;

import com.didi.beatles.im.module.entity.IMUser;

import java.util.HashMap;

public interface IMUserInfoCallback {
    void onUserInfoLoaded(HashMap<Long, IMUser> users, long[] uids);
}
