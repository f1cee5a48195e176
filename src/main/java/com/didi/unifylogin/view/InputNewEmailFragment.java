/*
 * Screen where the user enters an email to add or replace. When the view is created it marks the
 * flow "new" or "change", depending on whether the login store already holds an email, and logs a
 * view event. The next button is enabled only while the field has text. A click checks for a
 * non-empty value containing an @, then logs a confirm event and asks the EmailBindPresenter to
 * start verifying, otherwise it shows an error.
 */
package com.didi.unifylogin.view;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import watcher.TextWatcherBase;

import com.didi.sdk.util.NumericUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.EmailBindPresenter;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;

import app.login.view.LoginVerifyView;

import app.view.SettingsView;

import store.LoginStore;

/**
 * 输入新邮箱
 */

public class InputNewEmailFragment extends AbsLoginBaseFragment<LoginVerifyView> implements SettingsView {

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_NEW_EMAIL;
    }

    EditText emailInput;
    Button nextButton;
    /**
     * Holds either "new" or "change"; it is set in onCreateView and sent as the status parameter
     * with both tracked events.
     */
    String emailStatus;

    @Override
    protected LoginVerifyView createPresenter() {
        return new EmailBindPresenter(this, activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // 未设置邮箱为新增，否则为更换
        if (TextUtils.isEmpty(LoginStore.getInstance().getEmail())) {
            emailStatus = "new";
        } else {
            emailStatus = "change";
        }
        new EventTracker("tone_p_x_email_new_sw").addParam("status", emailStatus).track();
        // Inflated with a null parent, so layout parameters declared on the layout's root element
        // are not applied.
        View view = inflater.inflate(R.layout.login_unify_fragment_input_new_email, null);
        emailInput = (EditText) view.findViewById(R.id.et_email);
        nextButton = (Button) view.findViewById(R.id.btn_next);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        return view;
    }

    @Override
    public void showSettings() {
        // Guards against calls made before onCreateView has bound the field.
        if (emailInput != null) {
            emailInput.setText("");
        }
    }

    @Override
    public String getSettingsValue() {
        // Returns null before the view exists, which the click handler's emptiness check must
        // tolerate.
        if (emailInput != null) {
            return emailInput.getText().toString();
        }
        return null;
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is loose: "a@" passes, while "" or "example.com" shows the error
                // message instead of verifying.
                if (!NumericUtils.isEmpty(getSettingsValue()) && getSettingsValue().contains("@")) {
                    new EventTracker("tone_p_x_login_confm_ck").addParam("status", emailStatus).track();
                    presenter.showVerifying();
                } else {
                    showError(activity.getString(R.string.login_unify_input_right_email));
                }
            }
        });

        emailInput.addTextChangedListener(new TextWatcherBase() {
            @Override
            public void afterTextChanged(Editable s) {
                // The enabled state reflects emptiness only; the @ rule is applied later, on
                // click.
                nextButton.setEnabled(!NumericUtils.isEmpty(s.toString()));
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Uses the add-email title when userStore has no current email and the new-email title
        // otherwise.
        setTitle(NumericUtils.isEmpty(userStore.getCurrentEmail()) ? getString(R.string.login_unify_input_email_title) : getString(R.string.login_unify_input_new_email_title));
    }
}
