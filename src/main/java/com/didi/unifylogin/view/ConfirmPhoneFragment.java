/*
 * Shows the screen where the user confirms a phone number. createView inflates the phone layout
 * and hides the other-way link. setupPage sets the confirmation title and subtitle and fills the
 * field with the messenger's stored cell. initListener wires the next button and attaches a
 * PhoneNumberWatcher that is given that button. A tap on next logs, sends a tracking event and
 * calls the presenter's showHint, and the PhoneCheckPresenter created here reads the entered
 * number back through getPhone.
 */
package com.didi.unifylogin.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.text.PhoneNumberUtils2;
import app.text.PhoneNumberWatcher;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.PhoneCheckPresenter;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginLogger;
import com.didi.unifylogin.utils.LoginState;

import app.login.view.LoginHintView;
import app.view.PhoneView;

/**
 * 确认手机号 Fragment
 */
public class ConfirmPhoneFragment extends AbsLoginBaseFragment<LoginHintView> implements PhoneView {
    protected TextView tvOtherWay;

    protected EditText etPhone;
    protected Button btnNext;

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_CONFIRM_PHONE;
    }

    @Override
    protected LoginHintView createPresenter() {
        return new PhoneCheckPresenter(this, context );
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.login_unify_fragment_phone, container, false);
        tvTitle = v.findViewById(R.id.tv_title);
        tvSubTitle = v.findViewById(R.id.tv_sub_title);
        etPhone = v.findViewById(R.id.et_phone);
        btnNext = v.findViewById(R.id.btn_next);
        tvOtherWay = v.findViewById(R.id.tv_other_way);
        // Hidden as soon as the view is inflated, so this screen never shows another way to
        // continue.
        tvOtherWay.setVisibility(View.GONE);
        return v;
    }


    @Override
    public String getPhone() {
        // Returns null until createView has bound the field; after that all spaces are stripped,
        // so a field showing "12 34 56" yields "123456".
        if (etPhone != null) {
            return PhoneNumberUtils2.stripSpaces(etPhone.getText().toString());
        }
        return null;
    }

    @Override
    public void initListener() {
        // 下一步按钮
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginLogger.log(tag + " nextBtn click");


                new EventTracker("tone_p_x_login_confm_ck").send();
                presenter.showHint();
            }
        });
        // The watcher is handed the next button, so its response to typed text is tied to that
        // button.
        etPhone.addTextChangedListener( new PhoneNumberWatcher(btnNext));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Setting the field to its own text fires the text-changed listeners again, so the
        // PhoneNumberWatcher runs over the restored content; setSelection then puts the cursor
        // after the last character.
        etPhone.setText(etPhone.getText());
        etPhone.setSelection(etPhone.getText().length());
    }

    @Override
    protected void setupPage() {
        super.setupPage();
        setTitle( context.getString(R.string.login_unify_confirm_old_cell_title));
        setSubTitle( context.getString(R.string.login_unify_confirm_old_cell_sub_title));

        setSubTitleVisible(true);

        // 已有手机号时预先填入输入框
        if (!TextUtils.isEmpty(messenger.getCell())) {
            // Only a non-empty stored cell is copied in, so a null or empty value leaves the field
            // as it was.
            etPhone.setText(messenger.getCell());
        }
    }
}
