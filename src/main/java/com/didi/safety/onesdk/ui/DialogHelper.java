/*
 * The dialogs of a capture page, shown on its activity, one at a time (a new one replaces the one
 * shown): the retry dialog after a capture that was not good enough (its button tells the
 * listener, then starts the capture again through the page's retry action), the video error, an
 * error with one button, a confirm with title and one button, and two-button choices. The four
 * texts of a two-button dialog are its title, message, positive and negative buttons.
 */
package com.didi.safety.onesdk.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;


import android.app.Activity;
import android.app.AlertDialog;

import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.ui.dialog.DialogButtonListener;

public class DialogHelper {

    /** A dialog button's action. */
    public interface OnClickListener {
        void onClick();
    }

    /** A retry dialog's button, told before the capture starts again. */
    public interface OnDialogClickListener {
        void onClick();
    }

    private final Activity activity;
    private final Runnable retryAction;
    private AlertDialog shown;

    public DialogHelper(Activity activity, Runnable retryAction) {
        this.activity = activity;
        this.retryAction = retryAction;
    }

    private AlertDialog.Builder builder() {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        dismiss();
        return new AlertDialog.Builder(activity).setCancelable(false);
    }

    private void show(AlertDialog.Builder builder) {
        shown = builder.show();
    }

    public void showRetryDialog(String content, final OnDialogClickListener listener) {
        AlertDialog.Builder builder = builder();
        if (builder == null) {
            return;
        }
        show(builder.setMessage(content)
                .setPositiveButton(OneSdkManager.getLocalizedString(R.string.safety_onesdk_retry), (dialog, which) -> {
                    if (listener != null) {
                        listener.onClick();
                    }
                    if (retryAction != null) {
                        retryAction.run();
                    }
                }));
    }

    public void showVideoErrorDialog(final OnClickListener listener) {
        showErrorDialog(0, OneSdkManager.getLocalizedString(R.string.safety_onesdk_video_error), listener);
    }

    /** An error's message with one button (the code is the caller's, for its tracking). */
    public void showErrorDialog(int code, String message, final OnClickListener listener) {
        AlertDialog.Builder builder = builder();
        if (builder == null) {
            return;
        }
        show(builder.setMessage(message)
                .setPositiveButton(OneSdkManager.getLocalizedString(R.string.safety_onesdk_iknow), (dialog, which) -> {
                    if (listener != null) {
                        listener.onClick();
                    }
                }));
    }

    /** A message under a title, with one button. */
    public void showConfirmDialog(int code, String message, final DialogAction action, String title, String button) {
        AlertDialog.Builder builder = builder();
        if (builder == null) {
            return;
        }
        show(builder.setTitle(title).setMessage(message)
                .setPositiveButton(button, (dialog, which) -> {
                    if (action != null) {
                        action.onClick();
                    }
                }));
    }

    /** A message with two actions: go on with this capture, or capture again. */
    public void showChoiceDialog(int code, String message, final DialogAction proceed, final DialogAction recapture) {
        AlertDialog.Builder builder = builder();
        if (builder == null) {
            return;
        }
        show(builder.setMessage(message)
                .setPositiveButton(OneSdkManager.getLocalizedString(R.string.safety_onesdk_continue), (dialog, which) -> {
                    if (proceed != null) {
                        proceed.onClick();
                    }
                })
                .setNegativeButton(OneSdkManager.getLocalizedString(R.string.safety_onesdk_retry), (dialog, which) -> {
                    if (recapture != null) {
                        recapture.onClick();
                    }
                }));
    }

    /** Two buttons: negative (cancel) and positive (ok), with title and message. */
    public void showChoiceDialog(final OnClickListener cancel, final OnClickListener ok,
                                 String title, String message, String positive, String negative) {
        AlertDialog.Builder builder = builder();
        if (builder == null) {
            return;
        }
        show(builder.setTitle(title).setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> {
                    if (ok != null) {
                        ok.onClick();
                    }
                })
                .setNegativeButton(negative, (dialog, which) -> {
                    if (cancel != null) {
                        cancel.onClick();
                    }
                }));
    }

    /** Two buttons: positive and negative, with title and message. */
    public void showDialog(final DialogButtonListener positiveListener, final DialogButtonListener negativeListener,
                           String title, String message, String positive, String negative) {
        AlertDialog.Builder builder = builder();
        if (builder == null) {
            return;
        }
        show(builder.setTitle(title).setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> {
                    if (positiveListener != null) {
                        positiveListener.onClick();
                    }
                })
                .setNegativeButton(negative, (dialog, which) -> {
                    if (negativeListener != null) {
                        negativeListener.onClick();
                    }
                }));
    }

    public void dismiss() {
        if (shown != null && shown.isShowing()) {
            shown.dismiss();
        }
        shown = null;
    }

    public boolean isShowing() {
        return shown != null && shown.isShowing();
    }

    // ---- the face pages' dialogs

    /** Leaving from the guide: stay (left) or leave (right). */
    public void showCancelDialog(final SafetyDialog.ButtonListener left, final SafetyDialog.ButtonListener right) {
        showTwo(OneSdkManager.getLocalizedString(R.string.safety_onesdk_quit_title), null,
                OneSdkManager.getLocalizedString(R.string.safety_onesdk_quit_stay), left,
                OneSdkManager.getLocalizedString(R.string.safety_onesdk_quit_leave), right);
    }

    /** Leaving the capture: go on (retry) or leave (cancel). */
    public void showQuitDialog(final SafetyDialog.ButtonListener retry, final SafetyDialog.ButtonListener cancel) {
        showCancelDialog(retry, cancel);
    }

    /** One button (the face timeout); its colours come from the host's theme. */
    public void showSingleButtonDialog(String title, String content, String button, ColorStateList textColor,
                                       Drawable background, final ButtonCallbacks.OnButtonClickListener listener) {
        AlertDialog.Builder builder = builder();
        if (builder == null) {
            return;
        }
        show(builder.setTitle(title).setMessage(content).setPositiveButton(button, (dialog, which) -> {
            if (listener != null) {
                listener.onClick();
            }
        }));
    }

    /** Two buttons (the face timeout: try again or leave). */
    public void showTwoButtonDialog(String title, String content, String positive, ColorStateList positiveText,
                                    Drawable positiveBg, String negative, ColorStateList negativeText, Drawable negativeBg,
                                    final ButtonCallbacks.OnButtonClickListener positiveClick,
                                    final ButtonCallbacks.OnButtonClickListener negativeClick) {
        showTwo(title, content, positive, positiveClick == null ? null : positiveClick::onClick,
                negative, negativeClick == null ? null : negativeClick::onClick);
    }

    private void showTwo(String title, String content, String positive, final SafetyDialog.ButtonListener positiveClick,
                         String negative, final SafetyDialog.ButtonListener negativeClick) {
        AlertDialog.Builder builder = builder();
        if (builder == null) {
            return;
        }
        show(builder.setTitle(title).setMessage(content)
                .setPositiveButton(positive, (dialog, which) -> {
                    if (positiveClick != null) {
                        positiveClick.onClick();
                    }
                })
                .setNegativeButton(negative, (dialog, which) -> {
                    if (negativeClick != null) {
                        negativeClick.onClick();
                    }
                }));
    }
}
