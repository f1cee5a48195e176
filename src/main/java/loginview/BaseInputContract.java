/*
 * What a login page offers its presenter (AbstractLoginPresenter): the flow's shared messenger, the
 * state the page stands for, a loading indicator, and the two ways the page leaves the flow
 * (closing after the next jump, or ending the whole flow with a result code).
 */
package loginview;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.unifylogin.utils.customview.LoginAlertDialogFragment;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.utils.LoginState;

public interface BaseInputContract {
    FragmentMessenger getMessenger();

    LoginState getCurrentState();

    /** Whether the page closes once the flow has moved to the next state. */
    void setFinishAfterJump(boolean finish);

    /** Ends the login flow with the given result code (-1 when nothing follows). */
    void finishFlow(int resultCode);

    /** Whether, after a login reply, the server is asked for the follow-up actions. */
    boolean shouldQueryActions();

    void showLoading(String text);

    /** Opens the page of the given state (the dispatcher calls this when the flow moves on). */
    void transform(LoginState from, LoginState to);

    void hideLoading();

    /** Shows an error text on the page. */
    void showErrorMessage(String message);

    /** The same, under the name some presenters use. */
    default void showError(String message) {
        showErrorMessage(message);
    }

    /** Shows the error text of a string resource (see showErrorRes). */
    default void showError(int messageRes) {
        showErrorRes(messageRes);
    }

    /** Shows an error tip on the page; null or empty clears it (nothing to show). */
    default void setErrorTip(String tip) {
        if (tip != null && !tip.isEmpty()) {
            showErrorMessage(tip);
        }
    }

    /** Shows the page's title (in the host activity's title bar). */
    default void setTitle(String title) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(title);
        }
    }

    /** Shows the error text of a string resource as a toast (see showErrorMessage). */
    default void showErrorToast(int resId) {
        showErrorRes(resId);
    }

    /**
     * Shows an alert with an icon and one button; the button closes it, then tells the listener
     * (the e-mail reset's "activated" notice).
     */
    default void showDialogWithIcon(String title, String message, String buttonText,
                                    final View.OnClickListener listener, com.didi.sdk.view.dialog.AlertController.IconType icon) {
        Activity activity = getActivity();
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        new com.didi.sdk.view.dialog.AlertDialogFragment.Builder(activity)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, new com.didi.sdk.view.dialog.AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(com.didi.sdk.view.dialog.AlertDialogFragment dialog, View view) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onClick(view);
                        }
                    }
                })
                .create().show(((FragmentActivity) activity).getSupportFragmentManager(), "login_alert");
    }

    /** Shows the text of a string resource as a short toast (a code sent, for example). */
    default void showToast(int resId) {
        Activity activity = getActivity();
        if (activity != null) {
            android.widget.Toast.makeText(activity, resId, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows the error text of a string resource. */
    default void showErrorRes(int resId) {
        Activity activity = getActivity();
        if (activity != null) {
            showErrorMessage(activity.getString(resId));
        }
    }

    /** Shows an alert with one button; its click closes the alert and runs the listener. */
    default void showDialog(String title, String message, String buttonText, View.OnClickListener listener) {
        showDialog(title, message, buttonText, null, listener, null);
    }

    /**
     * Shows an alert with a positive and, when negativeText is given, a negative button; a click
     * closes the alert and runs that button's listener.
     */
    default void showDialog(Activity activity, String title, String message, String positiveText, String neutralText,
                            String negativeText, View.OnClickListener positiveListener,
                            View.OnClickListener neutralListener, View.OnClickListener negativeListener) {
        // The login alert has two buttons; a button whose text is null is left out, and the
        // middle (neutral) one, which no caller gives, is not offered.
        if (positiveText == null) {
            showDialog(title, message, negativeText, null, negativeListener, null);
        } else {
            showDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
        }
    }

    default void showDialog(String title, String message, String positiveText, String negativeText,
                            final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {
        Activity activity = getActivity();
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        LoginAlertDialogFragment.LoginAlertDialogBuilder builder =
                new LoginAlertDialogFragment.LoginAlertDialogBuilder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(positiveText, (dialog, view) -> {
                            dialog.dismiss();
                            if (positiveListener != null) {
                                positiveListener.onClick(view);
                            }
                        });
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (dialog, view) -> {
                dialog.dismiss();
                if (negativeListener != null) {
                    negativeListener.onClick(view);
                }
            });
        }
        builder.build().show(((FragmentActivity) activity).getSupportFragmentManager(), "login_alert");
    }

    /** Closes the flow's page with this result (the presenters' "sets RESULT_CANCELED and closes"). */
    default void setResult(int resultCode) {
        finishWithResult(resultCode);
    }

    /** Ends the flow with an Activity result code (RESULT_OK, RESULT_CANCELED). */
    void finishWithResult(int resultCode);

    Activity getActivity();
}
