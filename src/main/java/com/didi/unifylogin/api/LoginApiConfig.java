/*
 * Settings of the login SDK that its pages and Flutter handlers read: the login session id that
 * the Flutter flow creates, the country calling code of the signed-in account, and whether the
 * pages use the passenger app's style (this app is the driver app, whose pages use the driver
 * style unless the host sets otherwise), and the version of the privacy agreement the user agreed
 * to (the app's legal notice version). Passwords go encrypted when the host gave the login server's
 * key (PasswordEncoder.setPublicKey). The code pages offer account retrieval unless the host hides
 * it; this app hides nothing. Weak passwords (a shorter minimum, PasswordRules) are allowed only when
 * the host says so. LoginPrompt gives the notice shown before a step of the flow's scene.
 */
package com.didi.unifylogin.api;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.flutter.request.BaseMethodHandler;
import com.didi.unifylogin.utils.PasswordEncoder;
import com.didiglobal.driver.core.support.config.ConfigManager;

public final class LoginApiConfig {
    /** Set by the Flutter flow's CreateLoginSessionHandler; empty until a session is created. */
    public static volatile String loginSessionId = "";
    private static volatile boolean passengerStyle;

    private LoginApiConfig() {
    }

    public static void setLoginSessionId(String sessionId) {
        loginSessionId = sessionId;
    }

    /** The service-rule text the host gave for the phone page's agreement line. */
    public static String getLawText() {
        return LoginSession.serviceRule;
    }

    public static String getCountryCode() {
        return LoginApiConfig2.getInstance().getCountryCode();
    }

    /** The number of the scene the login flow is in. */
    public static int getSceneId() {
        return BaseMethodHandler.currentSceneNum();
    }

    public static String getPrivacyVersion() {
        return ConfigManager.getInstance().getLawVersion();
    }

    /** Whether a refused deletion is told in the text style (a list of texts): the host sets none. */
    public static boolean isTextStyle() {
        return false;
    }

    /** Whether the password page offers signing in by code instead: the app signs in by code. */
    public static boolean isCodeLoginEnabled() {
        return true;
    }

    public static boolean isPasswordEncryptEnabled() {
        return PasswordEncoder.hasPublicKey();
    }

    public static boolean shouldEncryptPassword() {
        return isPasswordEncryptEnabled();
    }

    public static boolean isEncryptEnabled() {
        return isPasswordEncryptEnabled();
    }

    public static boolean isPasswordEncoded() {
        return isPasswordEncryptEnabled();
    }

    /** Extra warnings the host app configures for the delete-account page; null when it sets none. */
    private static volatile java.util.List<String> extraContents;

    public static java.util.List<String> getExtraContents() {
        return extraContents;
    }

    public static void setExtraContents(java.util.List<String> contents) {
        extraContents = contents;
    }

    public static boolean isPassengerStyle() {
        return passengerStyle;
    }

    public static void setPassengerStyle(boolean passenger) {
        passengerStyle = passenger;
    }

    public static boolean isRetrieveHidden() {
        return false;
    }

    private static volatile boolean weakPassword;

    public static boolean isWeakPassword() {
        return weakPassword;
    }

    public static void setWeakPassword(boolean weak) {
        weakPassword = weak;
    }

    /** The notice for the scene the flow is in now. */
    public static LoginPrompt getLoginPrompt(FragmentMessenger messenger) {
        return new LoginPrompt(messenger.getCurrentScene());
    }
}
