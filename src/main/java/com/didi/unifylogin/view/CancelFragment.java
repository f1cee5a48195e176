/*
 * Account-deletion screen driven by CancelAccountPresenter through the DeleteAccountView
 * callbacks. The presenter supplies the list entries via showContents, the next-button text via
 * setDeleteTip and the warning text via setDeleteHint. Tapping next logs an event and calls
 * presenter.showPhoneError; showDeleteSuccess opens a confirmation dialog whose positive button
 * calls presenter.showCodeError. Back navigation is disabled.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.didi.sdk.view.dialog.AlertController;
import com.didi.sdk.view.dialog.AlertDialogFragment;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.entity.PromptContent;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.CancelAccountPresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.view.adpter.PromptContentAdapter;

import java.util.ArrayList;
import java.util.List;

import app.login.view.LoginStepOneView;
import app.view.DeleteAccountView;

public class CancelFragment extends AbsLoginBaseFragment<LoginStepOneView> implements DeleteAccountView {

    protected TextView warnView;
    protected ListView contentList;
    protected Button nextButton;
    protected PromptContentAdapter contentAdapter;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_CANCEL;
    }


    @Override
    protected LoginStepOneView createPresenter() {
        return new CancelAccountPresenter(this, context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        View root = inflater.inflate(R.layout.login_unify_fragment_cancel, container, false);
        contentList = root.findViewById(R.id.ls_des);
        nextButton = root.findViewById(R.id.btn_next);
        // tvSubTitle is an inherited field, and it is assigned here from this layout.
        tvSubTitle = root.findViewById(R.id.tv_sub_title);
        warnView = root.findViewById(R.id.tv_warn);
        return root;
    }

    @Override
    public void showDeleteSuccess() {
        // The negative button only dismisses the dialog, and because it is cancelable, back or an
        // outside tap also closes it without calling the presenter; only the positive button
        // continues the flow.
        new AlertDialogFragment
                .Builder(getActivity())
                .setDefaultStyle()
                .setIcon(AlertController.IconType.INFO)
                .setMessage(getString(R.string.login_unify_str_confirm_cancel))
                .setCancelable(true)
                .setNegativeButton(getString(R.string.login_unify_str_cancel_btn), new AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(AlertDialogFragment dialog, View which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                })
                .setPositiveButton(getString(R.string.login_unify_str_dialog_delete_btn), new AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(AlertDialogFragment dialog, View which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // The dialog is dismissed before the presenter is called, so the
                        // presenter's next step is not covered by the dialog.
                        presenter.showCodeError();
                    }
                }).create().show(getFragmentManager(), null);

    }

    @Override
    public void showContents(List<DeleteAccountResponse.DeleteContent> cons) {
        // A null or empty list leaves the current list and adapter untouched, so earlier contents
        // stay on screen.
        if (cons != null && cons.size() > 0) {
            List<PromptContent> promptContents = new ArrayList<>();
            // Each entry's title, detail and icon are copied into a PromptContent, so the same
            // PromptContentAdapter used by the prompt screen can render them.
            for (DeleteAccountResponse.DeleteContent con : cons) {
                promptContents.add(new PromptContent().setTitle(con.getTitle()).setDetail(con.getDetail()).setIcon(con.getIcon()));
            }

            contentAdapter = new PromptContentAdapter(context, promptContents);
            contentList.setAdapter(contentAdapter);
            contentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
        // Relies on createView having already found nextButton, and it dereferences it without a
        // null check.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new EventTracker("tone_p_x_login_confm_ck").send();
                presenter.showPhoneError();
            }
        });
    }

    @Override
    public void setDeleteTip(CharSequence text) {
        // The null checks turn these setters into no-ops if the presenter calls them before the
        // view exists.
        if (nextButton != null) {
            nextButton.setText(text);
        }
    }

    @Override
    public void setDeleteHint(CharSequence text) {
        if (warnView != null) {
            warnView.setText(text);
        }
    }
}
