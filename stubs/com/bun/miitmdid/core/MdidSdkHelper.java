/*
 * Stand-in for the MSA device-identifier SDK (com.bun.miitmdid, a vendor AAR no registry serves).
 * The SDK answers only on devices of the vendors that ship its identifier service; none is here,
 * so InitSdk answers the SDK's "device not supported" code and never calls the listener.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
    /** The SDK's result code for a device whose vendor has no identifier service. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
