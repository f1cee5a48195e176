/*
 * Returns the platform BluetoothManager from the context's system service lookup, cast from the
 * generic service object.
 */
package com.brirara.threeds.android;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothManager;
import android.content.Context;

final class BluetoothHelper {
    @SuppressLint("WrongConstant")
    static BluetoothManager getBluetoothManager(Context context) {
        return (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }
}
