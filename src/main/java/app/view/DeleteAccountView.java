/*
 * View contract for account deletion that shows the deletion contents, a hint and a tip, and shows
 * success.
 */
package app.view;

import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;

import java.util.List;

import base.BaseInputContract;

public interface DeleteAccountView extends BaseInputContract {
    void showContents(List<DeleteAccountResponse.DeleteContent> contents);

    void setDeleteHint(CharSequence hint);

    void setDeleteTip(CharSequence tip);

    /** The tip under the name the delete-account presenter uses. */
    default void showTip(String tip) {
        setDeleteTip(tip);
    }

    void showDeleteSuccess();
}
