/*
 * What the app hands the privacy disclosure library: its app id, the per-type permission titles and
 * descriptions shown in the disclosure dialog, the theme (positive text) colour and the light and
 * dark button backgrounds. Set through DisclosureConfigProvider.setCallback.
 */
package dialog;

import java.util.Map;

public interface PrivacyDialogCallback {

    int getAppId();

    Map<String, String> getPermissionDescriptions();

    int getThemeColor();

    int getMainButtonBackground();

    int getSubButtonBackground();

    int getSubButtonBackgroundDark();

    int getMainButtonBackgroundDark();

    Map<String, String> getPermissionTitles();
}
