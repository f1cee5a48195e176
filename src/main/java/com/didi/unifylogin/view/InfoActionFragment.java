/*
 * The sign-up info page of the action flow after a sign-in (written from its two variants, the
 * e-mail and name action pages, and its presenter EmailInputPresenter, once InputInfoPresenter):
 * the top action area (first and last name), the e-mail field with its hint line (shown while the
 * typed text is no e-mail address), the option (an invitation/promo code) and the bottom action
 * area (the agreement box, which must be ticked while shown). Next, enabled once the shown fields
 * are filled, sends them to setEmail; a saved info ends the login pages (see EmailInputPresenter).
 * updateContentVisibility runs as the page is bound and as the e-mail changes.
 */
package com.didi.unifylogin.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.base.view.AbsLoginBaseFillerFragment;
import com.didi.unifylogin.presenter.EmailInputPresenter;

import app.view.EmailView;
import store.LoginStore;

public abstract class InfoActionFragment extends AbsLoginBaseFillerFragment<EmailInputPresenter> implements EmailView {

    protected View topActionView;
    protected EditText firstNameEdit;
    protected EditText lastNameEdit;
    protected EditText emailEdit;
    /** The line under the e-mail asking for a right address. */
    protected View hintView;
    protected TextView hintText;
    protected View optionView;
    protected EditText promoCodeEdit;
    protected View bottomActionView;
    protected CheckBox agreeBox;
    protected Button nextButton;

    @Override
    protected EmailInputPresenter createPresenter() {
        return new EmailInputPresenter(this, context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.login_unify_fragment_input_info, container, false);
        titleView = root.findViewById(R.id.tv_title);
        subTitleView = root.findViewById(R.id.tv_sub_title);
        topActionView = root.findViewById(R.id.ll_name);
        firstNameEdit = root.findViewById(R.id.et_name);
        lastNameEdit = root.findViewById(R.id.et_last_name);
        emailEdit = root.findViewById(R.id.et_email);
        hintView = root.findViewById(R.id.ll_hint);
        hintText = root.findViewById(R.id.tv_email_hint);
        optionView = root.findViewById(R.id.ll_invitation);
        promoCodeEdit = root.findViewById(R.id.et_invitation);
        bottomActionView = root.findViewById(R.id.ll_law);
        agreeBox = root.findViewById(R.id.cb_law);
        nextButton = root.findViewById(R.id.btn_next);
        return root;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText(R.string.login_unify_input_info_title);
        subTitleView.setText(R.string.login_unify_input_info_sub_title);
    }

    protected void setTopActionVisible(boolean visible) {
        topActionView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setBottomActionVisible(boolean visible) {
        bottomActionView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setOptionVisible(boolean visible) {
        optionView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the option, and the hint line while the typed e-mail is no address. */
    protected void updateContentVisibility() {
        setOptionVisible(true);
        String email = getEmail();
        hintView.setVisibility(!email.isEmpty() && !isEmailAddress(email) ? View.VISIBLE : View.GONE);
        nextButton.setEnabled(canSubmit());
    }

    private static boolean isEmailAddress(String text) {
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /** The shown fields are filled: an e-mail address, both names, the agreement ticked. */
    boolean canSubmit() {
        if (!isEmailAddress(getEmail())) {
            return false;
        }
        if (topActionView.getVisibility() == View.VISIBLE
                && (getFirstName().isEmpty() || getLastName().isEmpty())) {
            return false;
        }
        return bottomActionView.getVisibility() != View.VISIBLE || agreeBox.isChecked();
    }

    @Override
    protected void onBindView() {
        super.onBindView();
        updateContentVisibility();
    }

    @Override
    public void initListener() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateContentVisibility();
            }
        };
        emailEdit.addTextChangedListener(watcher);
        firstNameEdit.addTextChangedListener(watcher);
        lastNameEdit.addTextChangedListener(watcher);
        agreeBox.setOnCheckedChangeListener((box, checked) -> nextButton.setEnabled(canSubmit()));
        nextButton.setOnClickListener(v -> {
            showLoading(null);
            presenter.submitEmail();
        });
    }

    private static String text(EditText edit) {
        return edit.getText().toString().trim();
    }

    @Override
    public String getEmail() {
        return text(emailEdit);
    }

    /** The part of the typed e-mail after the '@', or empty. */
    @Override
    public String getEmailDomain() {
        String email = getEmail();
        int at = email.lastIndexOf('@');
        return at < 0 ? "" : email.substring(at + 1);
    }

    /** The hint line's text while it is shown, else empty. */
    @Override
    public String getEmailHint() {
        return hintView.getVisibility() == View.VISIBLE ? hintText.getText().toString() : "";
    }

    /** "verified" once the account's e-mail was accepted, else "unverified". */
    @Override
    public String getEmailStatus() {
        return LoginStore.getInstance().isEmailVerified() ? "verified" : "unverified";
    }

    @Override
    public String getFirstName() {
        return topActionView.getVisibility() == View.VISIBLE ? text(firstNameEdit) : null;
    }

    @Override
    public String getLastName() {
        return topActionView.getVisibility() == View.VISIBLE ? text(lastNameEdit) : null;
    }

    @Override
    public String getPromoCode() {
        String code = text(promoCodeEdit);
        return optionView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(code) ? code : null;
    }

    @Override
    public void setError(CharSequence error) {
        emailEdit.setError(error);
    }

    /** The address is kept but not yet verified (the reply's promo has no texts of its own). */
    @Override
    public void showPromo(SetEmailResponse.PromoConfig promoConfig) {
        showErrorMessage(getString(R.string.login_unify_unactivated_email_content));
    }
}
