/*
 * The dialog service behind DialogProxy (the VoIP host's tip dialogs): the app's common alert
 * dialog (AlertDialogFragment) with the title, the message and the two buttons; a button closes the
 * dialog and then tells its listener.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.view.dialog.AlertDialogFragment;

public final class AppDialogService implements DialogService {

    @Override
    public void showDialog(Activity activity, String title, String msg, String positive,
                           View.OnClickListener positiveListener, String negative,
                           View.OnClickListener negativeListener) {
        new AlertDialogFragment.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(positive, closing(positiveListener))
                .setNegativeButton(negative, closing(negativeListener))
                .create()
                .show(((FragmentActivity) activity).getSupportFragmentManager(), "dialog_service");
    }

    private static AlertDialogFragment.OnClickListener closing(final View.OnClickListener listener) {
        return (dialog, view) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(view);
            }
        };
    }
}
