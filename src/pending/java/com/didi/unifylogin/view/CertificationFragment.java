/*
 * Identity certification form with last-name, name and ID-number fields. The presenter depends on
 * the messenger's scene: ForgetPasswordPresenter for password recovery, otherwise
 * CertificationPresenter. The presenter reads the input through UserInfoView getters: getName
 * returns the name, getCountryCode the last name and getRegionName the ID number, each trimmed.
 * Every field has a ButtonEnableWatcher that enables next only when all visible fields are
 * non-empty, and onBindView hides the last-name field for country id 156.
 */
package com.didi.unifylogin.view;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.presenter.ForgetPasswordPresenter;
import com.didi.unifylogin.presenter.CertificationPresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginNextButton;
import com.didi.unifylogin.utils.EventTracker;

import app.login.view.LoginNoticeView;
import app.view.UserInfoView;
import textwatcher.TextWatcherBase;

public class CertificationFragment extends AbsLoginBaseFragment<LoginNoticeView> implements UserInfoView {

    TextView lastNameHint;
    EditText lastNameEditText;
    TextView nameHint;
    EditText nameEditText;
    TextView certNumHint;
    EditText idNumEditText;
    LoginNextButton nextButton;


    /**
     * The empty body means no adjustment is made to this screen's ScrollView.
     */
    @Override
    protected void adjustScrollView(ScrollView scrollView) {
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_CERTIFICATION;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        final View root = inflater.inflate(R.layout.login_unify_fragment_certification, container, false);
        subTitleText = root.findViewById(R.id.tv_sub_title);
        nameEditText = root.findViewById(R.id.et_name);
        lastNameEditText = root.findViewById(R.id.et_last_name);
        idNumEditText = root.findViewById(R.id.et_id_num);
        nextButton = root.findViewById(R.id.btn_next);

        //get hint label
        lastNameHint = root.findViewById(R.id.tv_last_name_hint);
        nameHint = root.findViewById(R.id.tv_name_hint);
        certNumHint = root.findViewById(R.id.tv_certification_num_hint);
        return root;
    }

    @Override
    protected LoginNoticeView createPresenter() {
        // Every scene other than SCENE_FORGETPWD falls through to CertificationPresenter.
        switch (messenger.getScene()) {
            case SCENE_FORGETPWD:
                return new ForgetPasswordPresenter(this, context);
            default:
                return new CertificationPresenter(this, context);
        }
    }

    @Override
    public String getName() {
        String name = null;
        if (nameEditText != null) {
            name = nameEditText.getText().toString().trim();
        }

        return name;
    }


    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new EventTracker("tone_p_x_login_confm_ck").send();
                presenter.showNotice();
            }
        });

        // Each field gets its own watcher instance, but all of them check all three fields, so an
        // edit in any one of them re-evaluates the whole form.
        lastNameEditText.addTextChangedListener(new ButtonEnableWatcher());
        //添加名字输入框监听
        nameEditText.addTextChangedListener(new ButtonEnableWatcher());
        //添加身份证输入框监听
        idNumEditText.addTextChangedListener(new ButtonEnableWatcher());
    }

    /**
     * Despite the getter name, this returns the trimmed last-name text, or null before the view
     * exists.
     */
    @Override
    public String getCountryCode() {
        String lastName = null;
        if (lastNameEditText != null) {
            lastName = lastNameEditText.getText().toString().trim();
        }

        return lastName;
    }

    /**
     * Returns the trimmed ID-number text, or null before the view exists.
     */
    @Override
    public String getRegionName() {
        String region = null;
        if (idNumEditText != null) {
            region = idNumEditText.getText().toString().trim();
        }

        return region;
    }


    @Override
    protected void onBindView() {
        super.onBindView();
        //设置标签
        if (!TextUtils.isEmpty(messenger.getCertificationNumHint())) {
            // The label is replaced only when the messenger supplies a non-empty hint; otherwise
            // the layout text stays.
            certNumHint.setText(messenger.getCertificationNumHint());
        }

        //国家ID为156时隐藏姓氏输入框
        if (CountryManager.getInstance().getCurrentCountry() != null && CountryManager.getInstance().getCurrentCountry().country_id == 156) {
            // Hiding the field also drops it from the next-button check, because the watcher only
            // requires fields that are visible.
            lastNameEditText.setVisibility(View.GONE);
            lastNameHint.setVisibility(View.GONE);
            nameHint.setText(getText(R.string.login_unify_certification_name_hint));
        }
    }

    ///
    //重写输入监听，检测输入的输入和名字，决定下一步按钮的可用性
    ///
    class ButtonEnableWatcher extends TextWatcherBase {

        @Override
        public void afterTextChanged(Editable s) {
            // A field blocks the button only if it is visible and empty; with last name hidden,
            // name "A" and an empty ID give false, and typing any ID character gives true. The
            // check uses the raw text, so input of only spaces counts as filled even though the
            // getters trim it.
            boolean enable = (nameEditText.getVisibility() != View.VISIBLE || !TextUtils.isEmpty(nameEditText.getText()));

            enable = enable && !(lastNameEditText.getVisibility() == View.VISIBLE && TextUtils.isEmpty(lastNameEditText.getText()));

            enable = enable && (idNumEditText.getVisibility() != View.VISIBLE || !TextUtils.isEmpty(idNumEditText.getText()));
            // The button state changes only after a text edit, so before the first edit it keeps
            // its layout default.
            nextButton.setEnabled(enable);
        }
    }
}
