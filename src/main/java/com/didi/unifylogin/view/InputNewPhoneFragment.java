/*
 * The change-phone flow's new-number page (STATE_NEW_PHONE, after PreSetCell): the number field and
 * the next button, which hands the number to NewPhonePresenter.submitPhone (the same number as the
 * account's refuses; another moves on to the new number's code).
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.NewPhonePresenter;
import com.didi.unifylogin.utils.LoginState;

import app.view.PhoneInfoView;

/**
 * Shows the new-number page of the change-phone flow and lets NewPhonePresenter drive it: the
 * presenter reads the typed number through getPhone and sets the page's texts through setTitle and
 * setSubtitle. createView must run before initListener and before any of these calls, since it
 * fills the view fields they use. Each press of next hands control to the presenter.
 */
public class InputNewPhoneFragment extends AbsLoginBaseFragment<NewPhonePresenter> implements PhoneInfoView {

    protected EditText phoneEditText;
    protected Button nextButton;

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_NEW_PHONE;
    }

    @Override
    protected NewPhonePresenter createPresenter() {
        return new NewPhonePresenter(this, context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_phone, container, false);
        // The title fields belong to the base fragment; setTitle and setSubtitle write to these
        // two views.
        titleView = view.findViewById(R.id.tv_title);
        subTitleView = view.findViewById(R.id.tv_sub_title);
        phoneEditText = view.findViewById(R.id.et_phone);
        nextButton = view.findViewById(R.id.btn_next);
        return view;
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitPhone();
            }
        });
    }

    @Override
    public String getPhone() {
        // The number goes to the presenter as typed, spaces included; the sign-in phone page's
        // getPhone removes them.
        return phoneEditText.getText().toString();
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setSubtitle(String subtitle) {
        subTitleView.setText(subtitle);
    }
}
