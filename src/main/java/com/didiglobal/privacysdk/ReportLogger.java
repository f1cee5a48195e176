/*
 * Report logger the host hands to PrivacySdk (PrivacyInitConfig.reporter); PrivacySdk keeps it for
 * getReporter. No member of it is called in this app.
 */
package com.didiglobal.privacysdk;

public interface ReportLogger {
}
