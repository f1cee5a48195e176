/*
 * Introduces setting a unified password for the account whose masked cell number appears in the
 * tips text, and on next moves the flow to the set-password state. The click handler records the
 * result of checkPassword before switching scenes and passes it to onPwdSetResult afterwards.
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
import com.didi.unifylogin.base.view.AbsLoginBaseFillerFragment;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.EventTracker;

public class PreSetPwdFragment extends AbsLoginBaseFillerFragment {

    /**
     * Bound to tv_sub_title; setupViews fills it with the tips string carrying the masked cell.
     */
    TextView tipsView;

    protected Button nextButton;

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public LoginState getState() {
        return LoginState.STATE_PRE_SET_PWD;
    }

    @Override
    protected PresenterBase createPresenter() {
        return new AbstractLoginPresenter<>(this, context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.login_unify_fragment_pre_set_pwd, container, false);
        titleView = (TextView) v.findViewById(R.id.tv_title);
        tipsView = (TextView) v.findViewById(R.id.tv_sub_title);

        nextButton = (Button) v.findViewById(R.id.btn_next);
        return v;
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EventTracker("tone_p_x_login_confm_ck").send();
                // checkPassword runs before the scene change, so its result reflects the state
                // before STATE_SET_PWD is dispatched; the value is handed to onPwdSetResult only
                // after the dispatch.
                boolean pwdOk = checkPassword();
                presenter.showScene(FragmentMessenger.getPendingScene());
                presenter.dispatchState(LoginState.STATE_SET_PWD);
                onPwdSetResult(pwdOk);
            }
        });
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Filled in setupViews after the base setup, so loginInfo must hold the cell by then; the
        // masked number is substituted into the tips string.
        tipsView.setText(getString(R.string.login_unify_pre_set_unify_pwd_tips,
                PhoneNumberUtils2.mask(loginInfo.getCell())));
    }
}
