/*
 * Event tracker the host hands to PrivacySdk (PrivacyInitConfig.tracker); PrivacySdk keeps it for
 * getTracker. No member of it is called in this app.
 */
package com.didiglobal.privacysdk;

public interface EventTracker {
}
