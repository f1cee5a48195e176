/*
 * Stand-in for GlobalModel of the maker's IM library (absent): the IM settings the server hands
 * out. None is fetched here (no IM server), so the do-not-disturb texts stay unset.
 */
package com.didi.beatles.im.module;

import com.didi.beatles.im.api.entity.IMConfigResponse;

public class GlobalModel {

    private IMConfigResponse.ForbidConfig forbidConfig;

    public IMConfigResponse.ForbidConfig getForbidConfig() {
        return forbidConfig;
    }

    public void setForbidConfig(IMConfigResponse.ForbidConfig forbidConfig) {
        this.forbidConfig = forbidConfig;
    }
}
