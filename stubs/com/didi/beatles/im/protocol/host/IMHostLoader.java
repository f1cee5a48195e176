/*
 * Stand-in for IMHostLoader of the maker's IM library (absent): finds the host app's IMHostService
 * through the service registry (the app registers ImHostServiceImpl). A host that registers none
 * gets a service that handles no action.
 */
package com.didi.beatles.im.protocol.host;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class IMHostLoader {

    private static final IMHostService NONE = new IMHostService() {
    };

    private IMHostLoader() {
    }

    public static IMHostService getHost() {
        IMHostService host = ServiceLoader.create(IMHostService.class).getProvider();
        return host != null ? host : NONE;
    }
}
