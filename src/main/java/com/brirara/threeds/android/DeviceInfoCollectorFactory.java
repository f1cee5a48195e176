/*
 * Creates a DeviceInfoCollector for a context and a list of allowed keys, with no extra setup.
 */
package com.brirara.threeds.android;

import android.content.Context;

import java.util.List;

final class DeviceInfoCollectorFactory {

    public static DeviceInfoCollector create(Context context, List<String> allowedKeys) {
        return new DeviceInfoCollector(context, allowedKeys);
    }

}
