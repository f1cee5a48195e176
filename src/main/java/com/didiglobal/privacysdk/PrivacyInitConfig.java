/*
 * What the host hands to PrivacySdk.init: its providers and hooks, plus the flags and names the
 * SDK keeps. init copies every field; strings left unset stay "" and flags stay false.
 */
package com.didiglobal.privacysdk;

public class PrivacyInitConfig {
    public AgreementCallback agreementCallback;
    public UserInfoProvider infoProvider;
    public SwitchProvider switchProvider;
    public EventTracker tracker;
    public ReportLogger reporter;
    public boolean ready;
    public int sdkVersion;
    public boolean autoAgree;
    public boolean enableDialog;
    public String appName = "";
    public String partnerId = "";
    public String countryCode = "";
}
