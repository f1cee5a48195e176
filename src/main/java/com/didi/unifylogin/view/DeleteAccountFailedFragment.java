/*
 * Shows the result of a failed account deletion. The error text goes into the title, and a
 * vertical RecyclerView lists the returned DeleteContent items through
 * DeleteAccountFailedTextsAdapter. An AccountInfoPresenter drives the screen through the
 * DeleteUserView callbacks showUserError and showUserContents. Back navigation is refused, and the
 * next button sends a tracking event and asks the presenter to skip the step.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.response.DeleteUserResponse;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.AccountInfoPresenter;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.adpter.DeleteAccountFailedTextsAdapter;

import java.util.List;

import app.login.view.LoginSkipView;
import app.view.DeleteUserView;

public class DeleteAccountFailedFragment extends AbsLoginBaseFragment<LoginSkipView> implements DeleteUserView {

    private DeleteAccountFailedTextsAdapter textsAdapter;
    private RecyclerView failedTextsList;
    protected Button btnNext;

    /**
     * Back navigation is refused while this screen is shown.
     */
    @Override
    public boolean isBackAllowed() {
        return false;
    }

    @Override
    protected LoginSkipView createPresenter() {
        return new AccountInfoPresenter(this, context);
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_DELETE_ACCOUNT_FAILED;
    }

    @Override
    public void showUserError(String content) {
        // The error replaces the title text rather than going into a separate view; tvTitle is
        // only bound once createView has run.
        tvTitle.setText(content);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.login_unify_fragment_delete_account_failed, container, false);
        tvTitle = v.findViewById(R.id.tv_title);
        failedTextsList = v.findViewById(R.id.rv_failed_texts);
        btnNext = v.findViewById(R.id.btn_next);
        return v;
    }

    @Override
    public void showUserContents(List<DeleteUserResponse.DeleteContent> contents) {
        // Null or empty contents return without touching the list, so any earlier adapter stays.
        // Otherwise a fresh layout manager and adapter replace the previous ones on every call.
        if (contents != null && contents.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            failedTextsList.setLayoutManager(layoutManager);
            textsAdapter = new DeleteAccountFailedTextsAdapter(contents);
            failedTextsList.setAdapter(textsAdapter);
        }
    }

    @Override
    public void showUserTip(String tip) {
    }

    @Override
    public void initListener() {
        // 下一步按钮
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                new EventTracker("tone_p_x_login_confm_ck").send();
                // The tracking event is sent first, then skipStep lets the presenter choose what
                // follows.
                presenter.skipStep();
            }
        });
    }

    @Override
    protected void setupPage() {
        super.setupPage();
        // The top title uses the same sidebar string as the other delete-account screens and is
        // made visible explicitly.
        setTopTitle(getResources().getString(R.string.commonapi_sidebar_menu_25));

        setTopTitleVisible(true);
    }
}
