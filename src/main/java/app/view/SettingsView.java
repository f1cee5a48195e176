/*
 * View contract that shows settings and returns the current settings value.
 */
package app.view;

import base.BaseInputContract;

public interface SettingsView extends BaseInputContract {
    String getSettingsValue();

    void showSettings();

    /** The value typed, under the name the e-mail presenters use. */
    default String getEmailText() {
        return getSettingsValue();
    }
}
