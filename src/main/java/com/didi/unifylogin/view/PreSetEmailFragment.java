/*
 * Shows the state of the account's email and lets the user set or change it, with an error panel
 * whose retry button repeats the first request. setupViews hides both the operate and error panels
 * and calls presenter.showAgreement. The EmailInfoPresenter then answers through the ErrorView
 * methods: showRetryError fills and reveals the operate panel, and showErrorView reveals the error
 * panel instead. The resend link calls hideAgreement, and next switches to the new-email state.
 * Tracking events record which email status was shown and when the dialog was displayed and
 * confirmed.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.util.NumericUtils;
import com.didi.sdk.view.dialog.AlertController;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.EmailInfoPresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.EventTracker;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.login.view.LoginAgreementView;
import app.view.ErrorView;

public class PreSetEmailFragment extends AbsLoginBaseFragment<LoginAgreementView> implements ErrorView {

    LinearLayout operateLayout;

    LinearLayout errorLayout;

    TextView contentView;

    TextView resendView;

    Button nextButton;

    Button retryButton;

    /**
     * Turns a timestamp in seconds into a yyyy-MM-dd string in the default time zone; zero,
     * negative input or any formatting exception gives an empty string, never null.
     */
    public static String formatDate(long timestamps) {
        if (timestamps <= 0) {
            return "";
        }

        String result = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // timestamps are in seconds
            result = simpleDateFormat.format(new Date(timestamps * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result == null ? "" : result;
    }

    @Override
    public LoginState getState() {
        return LoginState.STATE_PRE_SET_EMAIL;
    }



    @Override
    protected LoginAgreementView createPresenter() {
        return new EmailInfoPresenter(this, context);
    }

    /**
     * Shows a dialog built from the activated-email strings with a RIGHT icon; the display event
     * is sent right after showDialog is called, and the confirm event is sent only when the button
     * is tapped.
     */
    @Override
    public void showNetworkError() {
        showDialog(getString(R.string.login_unify_activated_dialog_title),
                getString(R.string.login_unify_activated_dialog_msg),
                getString(R.string.login_unify_str_know_btn),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new EventTracker("tone_p_x_email_verifyconfirm_ck").send();
                    }
                },
                AlertController.IconType.RIGHT);
        new EventTracker("tone_p_x_email_verifyconfirm_sw").send();
    }

    @Override
    public void showRetryError(int errorNo, long verifyEndTime) {
        // Swapping the panels here undoes an earlier showErrorView, so a later call after a retry
        // brings the operate panel back.
        errorLayout.setVisibility(View.GONE);
        operateLayout.setVisibility(View.VISIBLE);

        // With no email, the three labels use the first-time set wording; with an email, they use
        // the reset or change wording, all decided by the same isEmpty check.
        setEmailText(NumericUtils.isEmpty(loginInfo.getEmail()) ?
                getString(R.string.login_unify_not_filled_email) :
                loginInfo.getEmail());
        setTitle(NumericUtils.isEmpty(loginInfo.getEmail()) ?
                getString(R.string.login_unify_pre_set_email_title) :
                getString(R.string.login_unify_pre_reset_email_title)
        );
        nextButton.setText(NumericUtils.isEmpty(loginInfo.getEmail()) ?
                getString(R.string.login_unify_pre_input_email_next) :
                getString(R.string.login_unify_pre_change_email_next));


        String status = "";
        // errorNo 1 selects the verified branch, which formats verifyEndTime as a date and hides
        // resend. Any other value, such as 0, falls to the email check: an email present gives
        // status verify with resend shown, and no email gives status no.
        if (errorNo == 1) {
            resendView.setVisibility(View.GONE);
            contentView.setText(getString(R.string.login_unify_activated_email_content, formatDate(verifyEndTime)));
            status = "verifyed";
        } else {
            if (!NumericUtils.isEmpty(loginInfo.getEmail())) {
                resendView.setVisibility(View.VISIBLE);
                contentView.setText(getString(R.string.login_unify_unactivated_email_content));
                status = "verify";
            } else {
                resendView.setVisibility(View.GONE);
                contentView.setText(getString(R.string.login_unify_not_filled_email_content));
                status = "no";
            }
        }

        // The status value tells which of the three branches above ran.
        new EventTracker("tone_p_x_email_edit_sw").put("status", status).send();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.login_unify_fragment_pre_set_email, null);
        operateLayout = (LinearLayout) v.findViewById(R.id.ll_operate);
        errorLayout = (LinearLayout) v.findViewById(R.id.rl_error);
        resendView = (TextView) v.findViewById(R.id.tv_resend);
        nextButton = (Button) v.findViewById(R.id.btn_next);

        titleView = (TextView) v.findViewById(R.id.tv_title);
        subTitleView = (TextView) v.findViewById(R.id.tv_sub_title);
        contentView = (TextView) v.findViewById(R.id.tv_content);

        retryButton = (Button) v.findViewById(R.id.btn_error_retry);
        return v;
    }

    /**
     * Shows only the error panel; its retry button reissues showAgreement, just as setupViews
     * does.
     */
    @Override
    public void showErrorView() {
        errorLayout.setVisibility(View.VISIBLE);
        operateLayout.setVisibility(View.GONE);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Both panels start hidden, so neither appears until the presenter calls showRetryError or
        // showErrorView.
        operateLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        presenter.showAgreement();
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same order as the other pre-set screens: the flow's pending scene
                // is shown first, then STATE_NEW_EMAIL is dispatched.
                presenter.showScene(FragmentMessenger.getPendingScene());
                presenter.dispatchState(LoginState.STATE_NEW_EMAIL);
            }
        });

        resendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EventTracker("tone_p_x_email_verify_ck").send();

                presenter.hideAgreement();
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showAgreement();
            }
        });
    }
}
