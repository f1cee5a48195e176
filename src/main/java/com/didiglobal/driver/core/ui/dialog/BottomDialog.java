/*
 * Shows a full-width dialog anchored at the bottom, with a title, content text, up to three
 * buttons, a close icon and an optional don't-show-again toggle. Callers pass all texts and a
 * ButtonListener to showFull or its shorter forms. These store the values, refresh the views and
 * show the dialog unless the host Activity is finishing or destroyed. Every button and the close
 * icon report to this class's onClick, which passes the dialog to the listener. Subclasses can add
 * views through onExtraContent.
 */
package com.didiglobal.driver.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didiglobal.driver.core.R;

@Deprecated
public class BottomDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private ImageView closeIcon;
    private TextView contentView;
    private Button confirmButton;
    private Button middleButton;
    private Button cancelButton;
    private View buttonMargin;
    private View notTipsView;
    private TextView notTipsText;
    private ImageView notTipsIcon;

    private CharSequence titleString;
    private CharSequence contentString;
    private CharSequence confirmText;
    private CharSequence middleText;
    private CharSequence cancelText;
    private CharSequence notTipsString;

    /**
     * When this is null any click dismisses the dialog. When it is set, the dialog stays open
     * until the listener dismisses it.
     */
    private ButtonListener listener;
    /**
     * Flipped by the toggle icon. It starts false and is not reset when the dialog is shown again.
     */
    private boolean notTipsChecked;

    public BottomDialog(Context context) {
        super(context, R.style.CustomDialog);
        initViews();
    }

    /**
     * Confirm and cancel must be implemented. Close and, through DialogCallback, middle clicks
     * default to doing nothing, so the close icon leaves the dialog open unless onClose is
     * overridden.
     */
    public abstract static class ButtonListener extends DialogCallback {

        public abstract void onConfirm(BottomDialog dialog);

        public abstract void onCancel(BottomDialog dialog);

        public void onClose(BottomDialog dialog) {
        }
    }

    public static class DialogCallback {
        public void onMiddleClick(BottomDialog dialog){

        }
    }

    /**
     * Runs from the constructor, so the views exist before any show call. All click targets are
     * routed to this dialog's onClick.
     */
    protected void initViews() {
        setContentView(R.layout.driver_sdk_common_bottom_dialog);
        titleView = (TextView) findViewById(R.id.title);
        closeIcon = (ImageView) findViewById(R.id.close_dialog);
        contentView = (TextView) findViewById(R.id.content);
        confirmButton = (Button) findViewById(R.id.confirm_btn);
        middleButton = (Button) findViewById(R.id.middle_btn);
        cancelButton = (Button) findViewById(R.id.cancel_btn);
        buttonMargin = findViewById(R.id.btn_margin);
        confirmButton.setOnClickListener(this);
        middleButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        notTipsView = findViewById(R.id.not_tips_view);
        notTipsText = (TextView) findViewById(R.id.not_tips_text);
        notTipsIcon = (ImageView) findViewById(R.id.not_tips_icon_select);

        closeIcon.setOnClickListener(this);

    }

    /**
     * Confirm and cancel are hidden, along with the spacing view, when their text is null or
     * empty. The middle button is made visible only when it has text. Buttons with text are made
     * visible again on later calls.
     */
    private void updateViews() {
        titleView.setText(titleString);
        contentView.setText(contentString);
        buttonMargin.setVisibility(View.VISIBLE);
        if (confirmText != null && confirmText.length() > 0) {
            confirmButton.setText(confirmText);
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            buttonMargin.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
        }
        if (middleText != null && middleText.length() > 0) {
            middleButton.setText(middleText);
            middleButton.setVisibility(View.VISIBLE);
        } else {
            middleButton.setVisibility(View.GONE);
        }
        if (cancelText != null && cancelText.length() > 0) {
            cancelButton.setText(cancelText);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            buttonMargin.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }

        // A non-null string, even an empty one, shows the toggle row. The click handler is
        // installed again on each call, but the checked state carries over.
        if (notTipsString != null) {//设置了不在提示
            notTipsText.setText(notTipsString);
            notTipsView.setVisibility(View.VISIBLE);
            notTipsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (notTipsChecked) {
                        notTipsIcon.setImageResource(R.drawable.driver_sdk_checkbox_unselected);
                        notTipsChecked = false;
                    } else {
                        notTipsIcon.setImageResource(R.drawable.driver_sdk_icon_not_tips_selected);
                        notTipsChecked = true;
                    }
                }
            });
        } else {
            notTipsView.setVisibility(View.GONE);
        }
        // The subclass hook runs on every showFull, after the standard views are filled.
        LinearLayout extraContent = (LinearLayout) findViewById(R.id.extra_content);
        onExtraContent(extraContent);
    }

    protected void onExtraContent(LinearLayout extraContent) {

    }

    // handle dialog in case the parent activity has been destroyed
    private static boolean isActivityUnavailable(final Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * A finishing or destroyed host means the dialog is not shown at all. Any exception from show
     * is printed and swallowed, so the caller gets no signal either way.
     */
    private void showSafely() {
        final boolean isUnavailable = getContext() instanceof Activity && isActivityUnavailable((Activity) getContext());
        if (isUnavailable) {
            return;
        }

        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Middle, cancel and toggle are all null, so the confirm button is the only one that can
     * appear.
     */
    public void showBasic(CharSequence title, CharSequence content, CharSequence confirmText, ButtonListener listener) {
        showFull(title, content, confirmText, null, null, null, listener);
    }

    public void showWithCancelText(CharSequence title, CharSequence content, CharSequence confirmText, String cancelText, ButtonListener listener) {
        showFull(title, content, confirmText, null, cancelText, null, listener);
    }

    public void showFull(CharSequence title, CharSequence content, CharSequence confirmText, CharSequence middleText, CharSequence cancelText,
                         CharSequence notTipsText, ButtonListener listener) {
        this.titleString = title;
        this.contentString = content;
        this.confirmText = confirmText;
        this.middleText = middleText;
        this.cancelText = cancelText;
        this.listener = listener;
        this.notTipsString = notTipsText;
        updateViews();
        showSafely();
    }

    /**
     * Dispatches by view id. When a listener is set, nothing here dismisses the dialog; the
     * callback decides.
     */
    @Override
    public void onClick(View v) {
        if (listener == null) {
            dismiss();
            return;
        }
        if (v.getId() == R.id.confirm_btn) {
            listener.onConfirm(this);
        } else if (v.getId() == R.id.middle_btn) {
            listener.onMiddleClick(this);
        } else if (v.getId() == R.id.cancel_btn) {
            listener.onCancel(this);
        } else if (v.getId() == R.id.close_dialog) {
            listener.onClose(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        setCanceledOnTouchOutside(flag);
    }
}
