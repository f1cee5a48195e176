/*
 * Empty interface with no methods, the type DeviceManager.getProvider returns.
 */
package com.didi.sdk.utdevice;

public interface DeviceProvider {


}
