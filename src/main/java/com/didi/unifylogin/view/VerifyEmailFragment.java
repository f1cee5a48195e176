/*
 * Collects an email address for the verify-email step, lists the helper's email export entries and
 * shows the masked address. onCreateView binds the views before initListener wires them. A
 * presenter chosen by scene reads the typed text back through getToken.
 */
package com.didi.unifylogin.view;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.login.view.LoginLoadingView;
import app.view.TokenView;

import watcher.TextWatcherBase;

import com.didi.sdk.util.NumericUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.ForgetEmailPresenter;
import com.didi.unifylogin.presenter.SignInByCodePresenter;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginNextButton;
import com.didi.unifylogin.view.adpter.EmailExportListAdapter;

public class VerifyEmailFragment extends AbsLoginBaseFragment<LoginLoadingView> implements TokenView {

    /**
     * These fields stay null until onCreateView binds them, and initListener and refreshViews use
     * them unchecked, so both must run after it.
     */
    EditText emailEditText;
    LoginNextButton nextButton;
    TextView hideEmailView;
    RecyclerView exportRecyclerView;

    @Override
    protected LoginLoadingView createPresenter() {
        // The forgot-password scene gets ForgetEmailPresenter, and every other scene falls through
        // to SignInByCodePresenter.
        switch (helper.getScene()) {
            case SCENE_FORGETPWD:
                return new ForgetEmailPresenter(this, context);
            default:
                return new SignInByCodePresenter(this, context);
        }
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_VERIFY_EMAIL;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.login_unify_fragment_verify_email, container, false);
        emailEditText = rootView.findViewById(R.id.et_email);
        nextButton = rootView.findViewById(R.id.btn_next);
        hideEmailView = rootView.findViewById(R.id.tv_hide_email);
        exportRecyclerView = rootView.findViewById(R.id.rv_export);

        // The suggestion list is built once per view creation from the helper's export list, in a
        // vertical linear layout.
        exportRecyclerView.setAdapter(new EmailExportListAdapter(context, helper.getEmailExportList()));
        exportRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        return rootView;
    }

    @Override
    public String getToken() {
        // Returns the raw typed text, which may be empty, or null if onCreateView has not yet
        // bound the field.
        if (emailEditText != null) {
            return emailEditText.getText().toString();
        }
        return null;
    }

    @Override
    public void initListener() {

        emailEditText.addTextChangedListener(new TextWatcherBase() {

            @Override
            public void afterTextChanged(Editable s) {
                // This is checked again on every edit, so clearing the field disables the button.
                nextButton.setEnabled(!NumericUtils.isEmpty(s.toString()));
            }
        });

        // 点击下一步按钮
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new EventTracker("tone_p_x_login_confm_ck").send();
                // A click only sends the tracking event and asks the presenter to show its loading
                // state.
                presenter.showLoading();
            }
        });

    }

    @Override
    protected void refreshViews() {
        super.refreshViews();
        // Runs after the base refresh, so the label is reset to the masked email on each refresh.
        hideEmailView.setText(helper.getHiddenEmail());
    }
}
