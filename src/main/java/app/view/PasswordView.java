/*
 * View contract that receives a password value and shows password errors.
 * Written here for the password sign-in presenter: the page's fragment manager, its error line
 * (setErrorText, the error tip) and the options dialog (showAlertDialog, or showOptionsDialog
 * with the host activity): the message over one line per choice.
 */
package app.view;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import base.BaseInputContract;

import com.didi.sdk.view.dialog.AlertDialogFragment;
import com.didi.unifylogin.base.view.AlertButton;

public interface PasswordView extends BaseInputContract {
    void setPassword(String password);

    void showPasswordError(String error_msg);

    FragmentManager getFragmentManager();

    default void setErrorText(String text) {
        setErrorTip(text);
    }

    default void showAlertDialog(FragmentManager manager, String title, String message, AlertButton... buttons) {
        Activity activity = getActivity();
        if (manager == null || activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(activity)
                .setTitle(title)
                .setMessage(message);
        for (AlertButton button : buttons) {
            builder.addOption(button.text, button.listener);
        }
        builder.create().show(manager, "login_options");
    }

    default void showOptionsDialog(Activity activity, String title, String message, AlertButton... buttons) {
        if (activity instanceof FragmentActivity) {
            showAlertDialog(((FragmentActivity) activity).getSupportFragmentManager(), title, message, buttons);
        }
    }
}
