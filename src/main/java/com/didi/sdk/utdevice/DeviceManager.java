/*
 * Lazy singleton built through a holder class on the first getInstance call; getProvider always
 * returns null.
 */
package com.didi.sdk.utdevice;

public class DeviceManager {

    public static final DeviceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public DeviceProvider getProvider() {
        return null;
    }

    private DeviceManager () {

    }

    private static class SingletonHolder {
        private static final DeviceManager INSTANCE = new DeviceManager();
    }
}
