/*
 * Stand-in for the identity-verification SDK's theme settings (Incode Welcome SDK, renamed under
 * com.telrofen.welcome_sdk): the style resource the integrator gives for each kind of view, -1
 * where none is given (the view keeps the look its layout gives it).
 */
package com.telrofen.welcome_sdk;

public final class ThemeConfiguration {
    public int buttonPrimaryBigStyle = -1;
    public int buttonPrimaryMediumStyle = -1;
    public int buttonPrimarySmallStyle = -1;
    public int buttonSecondaryBigStyle = -1;
    public int buttonSecondaryMediumStyle = -1;
    public int buttonSecondarySmallStyle = -1;
    public int buttonTextBigStyle = -1;
    public int buttonTextMediumStyle = -1;
    public int buttonTextSmallStyle = -1;
    public int buttonNeedHelpStyle = -1;
    public int buttonNeedHelpManualCaptureStyle = -1;
    public int dividerStyle = -1;
    public int inputSpecialStyle = -1;
    public int inputBigStyle = -1;
    public int inputSmallStyle = -1;
    public int inputEditTextStyle = -1;
    public int inputEditTextErrorStyle = -1;
    public int inputSpinnerStyle = -1;
    public int spinnerStyle = -1;
    public int countdownAnimationBackgroundStyle = -1;
}
