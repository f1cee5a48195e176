/*
 * Stand-in for the GPS input of the driving-safety detection SDK (com.kuaidadi.dss.detect.
 * GpsSampleListener, the maker's detection library, not served by any registry): the SDK's
 * detector takes each GPS sample the app hands it. Written from its callers; called members only.
 */
package com.kuaidadi.dss.detect;

import app.sensor2.GpsSample;

public interface GpsSampleListener {
    void onGpsSample(GpsSample sample);
}
