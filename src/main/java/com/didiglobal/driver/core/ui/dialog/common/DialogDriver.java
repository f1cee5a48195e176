/*
 * Wraps a DriverDialog behind a small facade and a Builder that gathers texts, colors, a listener
 * and flags, then pushes them into a new DriverDialogImpl. The Builder creates the dialog in its
 * constructor. That means setTitle, setRadioText and setContentGravity write to the dialog at
 * once, while button texts, colors, the checked default, icon visibility and the listener wait in
 * fields until create applies them. show, dismiss and isShowing forward to the dialog and do
 * nothing, or report false, when it is null.
 */
package com.didiglobal.driver.core.ui.dialog.common;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.didiglobal.ui.R;

import util.AccountUtils;
import util.StringUtils2;

@Deprecated
public final class DialogDriver {

    private DriverDialog dialog;

    /**
     * Private, so instances only come from Builder.create, which always passes the dialog made in
     * the Builder constructor.
     */
    private DialogDriver(DriverDialog dialog) {
        this.dialog = dialog;
    }

    public void show(boolean cancelable) {
        if (dialog != null) {
            dialog.showDialog(cancelable);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismissIfShowing();
        }
    }

    public boolean isShowing() {
        return dialog == null ? false : dialog.isShowing();
    }

    /**
     * Every callback has an empty body, so callers override only the clicks they need; each call
     * gets the dialog so the handler can dismiss it.
     */
    public static abstract class ButtonListener {
        public void onFirstButtonClick(DriverDialog driverDialog, View firstButton) {
        }

        public void onSecondButtonClick(DriverDialog driverDialog, View secondButton) {
        }

        public void onThirdButtonClick(DriverDialog driverDialog, View thirdButton) {
        }

        public void onRadioClick(DriverDialog driverDialog, View radio) {
        }
    }

    public enum IconType {
        RIGHT, INFO, NONE
    }

    public static final class Builder {

        private String thirdButtonText;
        private String secondButtonText;
        private String firstButtonText;
        private String radioText;

        private ButtonListener listener;

        private Context context;

        private boolean checkedDefault = false;

        private int iconVisibility = View.VISIBLE;

        private DriverDialog dialog;

        /**
         * These initializers run for every new Builder, so the highlight color is read from the
         * string resource each time; Color.parseColor throws IllegalArgumentException if that
         * string is not a color.
         */
        private int firstButtonColor = highlightColor();
        private int secondButtonColor = defaultTextColor();
        private int thirdButtonColor = defaultTextColor();

        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
            dialog = new DriverDialogImpl(context);
        }

        private int defaultTextColor() {
            return Color.parseColor("#666666");
        }

        private int highlightColor() {
            return Color.parseColor(StringUtils2.getString(R.string.driver_color_dialog_highlight_string));
        }

        /**
         * The order matters here. setButtons runs first because the color setters, setRadioText
         * and setChecked act on the buttons it creates. setFirstButtonColor stores the color that
         * setChecked restores. setRadioText runs before setChecked and setIconVisibility because
         * it is where the radio image is looked up; without it, those two return early.
         */
        public DialogDriver create() {
            dialog.setButtons(firstButtonText, thirdButtonText, secondButtonText, cancelable);
            dialog.setFirstButtonColor(firstButtonColor);
            dialog.setSecondButtonColor(secondButtonColor);
            dialog.setThirdButtonColor(thirdButtonColor);
            dialog.setRadioText(buildHighlighted(radioText));
            dialog.setChecked(checkedDefault);
            dialog.setIconVisibility(iconVisibility);
            dialog.setListener(listener);
            return new DialogDriver(dialog);
        }

        public Builder setListener(ButtonListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            dialog.setTitle(buildHighlighted(title));
            return this;
        }

        /**
         * Writes the dialog's content text through AccountUtils.highlightContent; the radioText
         * field used by create is not assigned here.
         */
        public Builder setRadioText(String text) {
            dialog.setContentText(buildHighlightedAlt(text));
            return this;
        }

        public Builder setContentGravity(int contentGravity) {
            dialog.setContentGravity(contentGravity);
            return this;
        }

        public Builder setSecondButtonText(String secondButtonText) {
            this.secondButtonText = secondButtonText;
            return this;
        }

        public Builder setFirstButtonText(String firstButtonText) {
            this.firstButtonText = firstButtonText;
            return this;
        }

        /**
         * Null or empty text yields null, which the dialog's setTitle and setRadioText treat as
         * nothing to show.
         */
        private Spanned buildHighlighted(String text) {
            return (text == null || text.length() <= 0) ? null : toSpanned(AccountUtils.highlight(text, StringUtils2.getString(R.string.driver_color_dialog_highlight_string)));
        }

        private Spanned buildHighlightedAlt(String text) {
            return (text == null || text.length() <= 0) ? null : toSpanned(AccountUtils.highlightContent(text, StringUtils2.getString(R.string.driver_color_dialog_highlight_string)));
        }

        private Spanned toSpanned(String text) {
            if (StringUtils2.isEmpty(text)) {
                return null;
            }
            // API 24 and above use the flag-taking fromHtml in legacy mode; older releases only
            // offer the single-argument form.
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
            }
            return Html.fromHtml(text);
        }
    }

}
