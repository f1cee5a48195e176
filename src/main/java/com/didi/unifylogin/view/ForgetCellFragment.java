/*
 * Minimal screen for the forget-cell login state: it inflates one fixed layout, attaches a plain
 * AbstractLoginPresenter and registers no listeners, so it only displays that layout.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;
import com.didi.unifylogin.base.presenter.PresenterBase;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;

public class ForgetCellFragment extends AbsLoginBaseFragment {

    @Override
    protected PresenterBase createPresenter() {
        return new AbstractLoginPresenter<>(this, activity);
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_FORGET_CELL;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Passing false returns the view unattached, leaving it to the fragment machinery to add
        // it to the container.
        return inflater.inflate(R.layout.login_unify_fragment_forget_cell, container, false);
    }

    @Override
    public void initListener() {
    }
}
