/*
 * Stand-in for GlobalModel of the maker's IM library (absent): the IM settings the server hands
 * out. None is fetched here (no IM server), so the do-not-disturb texts stay unset.
 */
package com.didi.beatles.im.module;

import com.didi.beatles.im.api.entity.IMConfigResponse;
import com.didi.beatles.im.protocol.model.IMBottomGuideConfig;

import java.util.List;

public class GlobalModel {

    private IMConfigResponse.ForbidConfig forbidConfig;

    public IMConfigResponse.ForbidConfig getForbidConfig() {
        return forbidConfig;
    }

    public void setForbidConfig(IMConfigResponse.ForbidConfig forbidConfig) {
        this.forbidConfig = forbidConfig;
    }

    /** No config server: nothing is loaded and the settings stay as they are. */
    public void loadGlobalConfig(boolean force) {
    }

    /** The input guides of a chat type: none without the config server. */
    public List<IMBottomGuideConfig> getBottomGuideConfigs(int chatType) {
        return null;
    }
}
