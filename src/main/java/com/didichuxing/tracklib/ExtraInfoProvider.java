/*
 * Extra information the host hands the track library with the driver's settings, as one text.
 */
package com.didichuxing.tracklib;

public interface ExtraInfoProvider {
    String getExtraInfo();
}
