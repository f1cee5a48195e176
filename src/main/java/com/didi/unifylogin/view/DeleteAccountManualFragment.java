/*
 * Shows the manual guide before an account is deleted: a vertical list of warning items, a warning
 * tip, and an agreement checkbox that must be ticked before the next button proceeds. Passenger
 * builds use a different layout, but both layouts must supply the same view ids. A
 * DeleteAccountGuidePresenter feeds the screen through showManualContents and showManualTip. After
 * a tap on next with the box ticked, the fragment calls presenter.showPasswordError. When
 * showManualSuccess is called, it opens a confirmation dialog whose confirm button calls
 * presenter.showPasswordHint. Back navigation is refused.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.api.LoginApiConfig;
import com.didi.unifylogin.base.net.pojo.entity.PromptContent;
import com.didi.unifylogin.base.net.pojo.response.GetDeleteAccountManualResponse;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.DeleteAccountGuidePresenter;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginAlertDialogFragment;
import com.didi.unifylogin.view.adpter.DeleteAccountWarningAdapter;

import java.util.ArrayList;
import java.util.List;

import app.login.view.LoginStepTwoView;
import app.view.DeleteManualView;

public class DeleteAccountManualFragment extends AbsLoginBaseFragment<LoginStepTwoView> implements DeleteManualView {

    private DeleteAccountWarningAdapter warningAdapter;
    private RecyclerView warningList;
    protected Button btnNext;
    protected TextView warnTextView;
    private View agreementContainer;
    private CheckBox agreeCheckBox;

    @Override
    public boolean isBackAllowed() {
        // Back navigation is refused, so leaving this screen goes through the presenter.
        return false;
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_DELETE_ACCOUNT_MANUAL;
    }

    @Override
    protected LoginStepTwoView createPresenter() {
        return new DeleteAccountGuidePresenter(this, context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The show event is sent every time the view is created, so a recreated view sends it
        // again.
        EventTracker.track("ibt_delete_account_guide_sw");
        View v;
        // The layout is chosen by LoginApiConfig.isPassenger. Every findViewById below, including
        // agreement_container and cb_agree, needs a match in both layouts, because initListener
        // uses agreementContainer and agreeCheckBox without null checks.
        if (LoginApiConfig.isPassengerStyle()) {
            v = inflater.inflate(R.layout.login_unify_fragment_delete_account_manual_passenger_style, container, false);
        } else {
            v = inflater.inflate(R.layout.login_unify_fragment_delete_account_manual, container, false);
        }
        warningList = v.findViewById(R.id.rv_cancel_warning);
        btnNext = v.findViewById(R.id.btn_next);
        tvTitle = v.findViewById(R.id.tv_title);
        tvSubTitle = v.findViewById(R.id.tv_sub_title);
        warnTextView = v.findViewById(R.id.tv_warn);
        agreementContainer = v.findViewById(R.id.agreement_container);
        agreeCheckBox = v.findViewById(R.id.cb_agree);
        // The checkbox starts unchecked whenever the view is built.
        agreeCheckBox.setChecked(false);
        return v;
    }

    /**
     * Opens a cancelable dialog with cancel and confirm buttons, shown on the fragment manager
     * with a null tag. Cancel only dismisses the dialog, while confirm dismisses it and then moves
     * on through the presenter.
     */
    @Override
    public void showManualSuccess() {
        // 弹出二次确认窗
        new LoginAlertDialogFragment.LoginAlertDialogBuilder(getActivity())
                .setTitle(getString(R.string.Global_Driver_drv_delete_account_Delete_confirm_FpNl))
                .setMessage(getString(R.string.Global_Driver_drv_delete_account_Delete_mRgX))
                .setCancelable(true)
                .setNegativeButton(getString(R.string.Global_Driver_drv_delete_account_Cancel_tOlt),
                        new LoginAlertDialogFragment.LoginAlertDialogClickListener() {
                    @Override
                    public void onClick4(LoginAlertDialogFragment loginAlertDialogFragment, View v) {
                        // The dialog fragment is null-checked before dismiss, so a missing
                        // instance skips the dismiss instead of throwing.
                        if (loginAlertDialogFragment != null) {
                            loginAlertDialogFragment.dismiss();
                        }
                    }
                }).setPositiveButton(
                        getString(R.string.Global_Driver_drv_delete_account_Confirmation_SLAJ),
                        new LoginAlertDialogFragment.LoginAlertDialogClickListener() {
                            @Override
                            public void onClick4(LoginAlertDialogFragment loginAlertDialogFragment, View v) {
                                // The dialog is dismissed first, then control passes to
                                // showPasswordHint.
                                if (loginAlertDialogFragment != null) {
                                    loginAlertDialogFragment.dismiss();
                                }
                                presenter.showPasswordHint();
                            }
                        }).build().show(getFragmentManager(), null);
    }

    @Override
    public void showManualContents(List<GetDeleteAccountManualResponse.DeleteContent> contents) {
        // Null or empty contents return early, so the list keeps whatever layout manager and
        // adapter it had before.
        if (contents != null && contents.size() > 0) {
            List<PromptContent> promptContents = new ArrayList<>();
            for (GetDeleteAccountManualResponse.DeleteContent content : contents) {
                promptContents.add(new PromptContent().setTitle(content.getTitle())
                        .setContent(content.getContent()).setDescription(content.getDescription()));
                // 每条内容再重复添加 30 次
                for (int index = 0; index < 30; index++) {
                    promptContents.add(new PromptContent().setTitle(content.getTitle())
                            .setContent(content.getContent()).setDescription(content.getDescription()));
                }
            }
            // A new vertical layout manager and DeleteAccountWarningAdapter are set on each call,
            // replacing earlier ones.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            warningList.setLayoutManager(layoutManager);
            warningAdapter = new DeleteAccountWarningAdapter(contents);
            warningList.setAdapter(warningAdapter);
        }
    }

    @Override
    public void showManualTip(String tip) {
        // If createView has not bound warnTextView yet, the tip is dropped rather than thrown on.
        if (warnTextView != null) {
            warnTextView.setText(tip);
        }
    }

    @Override
    public void initListener() {
        // 下一步
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                new EventTracker("tone_p_x_login_confm_ck").send();
                // Without the tick the presenter is never called and only the write-off error
                // string is shown. With the tick, a second tracking event is sent before
                // showPasswordError.
                if (agreeCheckBox.isChecked()) {
                    EventTracker.track("ibt_delete_account_guide_next_ck");
                    presenter.showPasswordError();
                } else {
                    showError(R.string.login_unify_delete_account_write_off);
                }
            }
        });

        // 点击协议区域切换勾选状态
        agreementContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next button reads only this checked state, so each toggle here decides
                // whether next proceeds.
                agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
            }
        });
    }

    @Override
    protected void setupPage() {
        super.setupPage();
        // The top bar shows the sidebar string shared with the failed-deletion screens, made
        // visible explicitly.
        setTopTitle(getResources().getString(R.string.commonapi_sidebar_menu_25));

        setTopTitleVisible(true);
    }
}
