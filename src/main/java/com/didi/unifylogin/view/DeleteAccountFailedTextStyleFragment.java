/*
 * Shows the failed-deletion result in its text-style variant. It works like the plain failed
 * screen but uses its own layout, its own login state and DeleteAccountFailedTextStyleAdapter for
 * the list. An AccountInfoPresenter fills the title through showUserError and the list through
 * showUserContents. Back is refused, and next tracks the tap and then calls skipStep.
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
import com.didi.unifylogin.view.adpter.DeleteAccountFailedTextStyleAdapter;

import java.util.List;

import app.login.view.LoginSkipView;
import app.view.DeleteUserView;

public class DeleteAccountFailedTextStyleFragment extends AbsLoginBaseFragment<LoginSkipView> implements DeleteUserView {

    private DeleteAccountFailedTextStyleAdapter textStyleAdapter;
    private RecyclerView failedTextsList;
    protected Button btnNext;

    @Override
    public boolean isBackAllowed() {
        // This screen does not allow back navigation.
        return false;
    }

    @Override
    protected LoginSkipView createPresenter() {
        return new AccountInfoPresenter(this, context);
    }

    @Override
    public LoginState getLoginState() {
        // This distinct state separates this screen from the plain failed screen even though both
        // use the same presenter.
        return LoginState.STATE_DELETE_ACCOUNT_FAILED_TEXT_STYLE;
    }

    @Override
    public void showUserError(String content) {
        // The error text replaces the title, which createView binds from tv_title.
        tvTitle.setText(content);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.login_unify_fragment_delete_account_failed_text_style, container, false);
        tvTitle = v.findViewById(R.id.tv_title);
        failedTextsList = v.findViewById(R.id.rv_failed_texts);
        btnNext = v.findViewById(R.id.btn_next);
        return v;
    }

    @Override
    public void showUserContents(List<DeleteUserResponse.DeleteContent> contents) {
        // A null or empty list is ignored and the previous adapter is kept. Any other list gets a
        // new vertical layout manager and a new text-style adapter each time.
        if (contents != null && contents.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            failedTextsList.setLayoutManager(layoutManager);
            textStyleAdapter = new DeleteAccountFailedTextStyleAdapter(contents);
            failedTextsList.setAdapter(textStyleAdapter);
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
                // The tap is tracked first, and then the presenter's skipStep decides the next
                // step.
                presenter.skipStep();
            }
        });
    }

    @Override
    protected void setupPage() {
        super.setupPage();
        // Same shared sidebar title as the other delete-account screens, shown in the top bar.
        setTopTitle(getResources().getString(R.string.commonapi_sidebar_menu_25));

        setTopTitleVisible(true);
    }
}
