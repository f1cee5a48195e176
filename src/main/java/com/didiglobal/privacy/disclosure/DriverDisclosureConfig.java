/*
 * The driver app's disclosure config: the driver dialog and layout, with the theme colour and the
 * main/sub button backgrounds (light and dark) read from the app's PrivacyDialogCallback at the
 * time the dialog is built.
 */
package com.didiglobal.privacy.disclosure;

import android.graphics.Color;

import dialog.PrivacyDialogCallback;

public class DriverDisclosureConfig extends DefaultDisclosureConfig {

    @Override
    public int getLayoutId() {
        return R.layout.global_privacy_disclosure_driver;
    }

    @Override
    public int getPositiveButtonBackground() {
        PrivacyDialogCallback callback = DisclosureConfigProvider.getCallback();
        return callback == null ? 0 : callback.getMainButtonBackground();
    }

    @Override
    public int getNegativeButtonBackground() {
        PrivacyDialogCallback callback = DisclosureConfigProvider.getCallback();
        return callback == null ? 0 : callback.getSubButtonBackground();
    }

    @Override
    public int getDarkPositiveButtonBackground() {
        PrivacyDialogCallback callback = DisclosureConfigProvider.getCallback();
        return callback == null ? -1 : callback.getMainButtonBackgroundDark();
    }

    @Override
    public int getDarkNegativeButtonBackground() {
        PrivacyDialogCallback callback = DisclosureConfigProvider.getCallback();
        return callback == null ? -1 : callback.getSubButtonBackgroundDark();
    }

    @Override
    public int getPositiveTextColor() {
        PrivacyDialogCallback callback = DisclosureConfigProvider.getCallback();
        return callback == null ? Color.WHITE : callback.getThemeColor();
    }

    @Override
    public int getNegativeTextColor() {
        return 0xff333333;
    }

    @Override
    public PrivacyDisclosureBaseDialog createDialog() {
        return new PrivacyDisclosureDriverDialog();
    }
}
