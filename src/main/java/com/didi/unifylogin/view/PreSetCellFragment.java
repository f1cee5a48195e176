/*
 * Shows the user's masked current cell number and, on next, moves the login flow to entering a new
 * phone number. The presenter is a plain AbstractLoginPresenter, so this fragment only displays
 * the number and dispatches the state change.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.text.PhoneNumberUtils2;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.presenter.PresenterBase;
import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.LoginLogger;
import com.didi.unifylogin.utils.EventTracker;

public class PreSetCellFragment extends AbsLoginBaseFragment {

    protected Button nextButton;

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public LoginState getState() {
        return LoginState.STATE_PRE_SET_CELL;
    }

    @Override
    protected PresenterBase createPresenter() {
        return new AbstractLoginPresenter<>(this, context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.login_unify_fragment_pre_set_cell, container, false);
        titleView = (TextView) v.findViewById(R.id.tv_title);
        subTitleView = (TextView) v.findViewById(R.id.tv_sub_title);

        nextButton = (Button) v.findViewById(R.id.btn_next);
        // Filled in createView rather than setupViews, so loginInfo must already hold the cell
        // when the view is inflated; the masked number is substituted into the formatted string
        // resource.
        subTitleView.setText(getString(R.string.login_unify_current_phone, PhoneNumberUtils2.mask(loginInfo.getCell())));
        return v;
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EventTracker("tone_p_x_login_confm_ck").send();
                LoginLogger.log(tag + " nextBtn click");
                // The flow's pending scene is shown before STATE_NEW_PHONE is dispatched; the email
                // and password pre-set screens use the same two calls in the same order.
                presenter.showScene(FragmentMessenger.getPendingScene());
                presenter.dispatchState(LoginState.STATE_NEW_PHONE);
            }
        });
    }
}
