/*
 * The options a page hands to a presenter's startDetect. The biometric presenter reads none of
 * them, and no file names any, so it carries nothing.
 */
package com.didi.safety.onesdk.business.detect;

public final class LocationConfigHolder {
}
