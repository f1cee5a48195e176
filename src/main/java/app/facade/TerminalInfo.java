package app.facade;

import java.util.Map;

/**
 * Contract for device hardware, OS and identity details. isEmulator returns a boxed Boolean, which
 * leaves room for an unknown answer besides true and false.
 */
public interface TerminalInfo {

    String getDeviceModel();

    boolean isRooted();

    String getOsVersion();

    String[] getPermissions();

    String getImei();

    String getMacAddress();

    String getSerialNumber();

    String getTerminalId();

    Boolean isEmulator();

    String getBrand();

    Map<String, String> getExtras();

    int getScreenWidth();

    int getScreenHeight();

    String getLanguage();

    /** Whether the app runs in its alternate user mode (VoIP then reports user type 2); off unless a provider says so. */
    default boolean isAlternateMode() {
        return false;
    }
}
