/*
 * Stand-in for IMSpiServiceProvider of the maker's IM library (absent): finds the provider of an IM
 * service registered under an alias in the app's service registry (null when none is).
 */
package com.didi.beatles.im.protocol.service;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class IMSpiServiceProvider {

    private IMSpiServiceProvider() {
    }

    public static <T> T getService(Class<T> type, String alias) {
        return ServiceLoader.createWithAlias(type, alias).getProvider();
    }
}
