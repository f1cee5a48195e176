/*
 * Contract between DialogDriver and DriverDialogImpl. setButtons creates the buttons that the
 * color, checked and radio calls act on, so it comes first. setRadioText creates the radio image
 * used by setChecked and setIconVisibility.
 */
package com.didiglobal.driver.core.ui.dialog.common;

@Deprecated
public interface DriverDialog {

     void showDialog(boolean cancelable);

     void setButtons(String firstButtonText, String secondButtonText, String thirdButtonText, boolean isVertical);

     void setIconVisibility(int visibility);

     void setListener(DialogDriver.ButtonListener listener);

     void setContentGravity(int gravity);

     void setFirstButtonColor(int leftColor);

     void setThirdButtonColor(int rightColor);

     void dismissIfShowing();

     void setContentText(CharSequence text);

     boolean isShowing();

     void setChecked(boolean checked);

     void setRadioText(CharSequence text);

     void setSecondButtonColor(int color);

     void setTitle(CharSequence text);
}
