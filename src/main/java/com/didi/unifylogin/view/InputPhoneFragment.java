/*
 * The sign-in flow's phone page: the number to sign in with, the agreement line and the next
 * button. Next hands the typed number to the presenter (BasePhonePresenter.next), which has the
 * login server send a code and moves on to the code page. A variant page supplies its own layout
 * (createContentView) and looks up its own views after these (initView). preScene is the flow's
 * scene when the page was opened; a variant may hide the skip button or the third-party channels,
 * and put the flow's number in the field (updatePhoneInput).
 */
package com.didi.unifylogin.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.BasePhonePresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.AbsLoginTitleBar;

import java.util.List;

import app.login.view.LoginBaseView;
import app.payment.PayChannel;
import app.view.GateKeeperView;

public class InputPhoneFragment extends AbsLoginBaseFragment<LoginBaseView> implements GateKeeperView {

    /** The page's presenter, as the variants read it. */
    protected LoginBaseView basePresenter;
    protected AbsLoginTitleBar titleBar;
    protected EditText phoneEditText;
    protected Button nextButton;
    protected LinearLayout lawLayout;
    protected CheckBox lawCheckBox;
    protected TextView lawText;
    protected LinearLayout lawCheckBoxLayout;
    protected GridView thirdPartyGrid;
    /** The flow's scene when the page was opened. */
    protected LoginScene preScene;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        preScene = messenger.getCurrentScene();
        super.onCreate(savedInstanceState);
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_INPUT_PHONE;
    }

    @Override
    protected LoginBaseView createPresenter() {
        return new BasePhonePresenter(this, context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = createContentView(inflater, container);
        basePresenter = presenter;
        initView(view);
        return view;
    }

    protected View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.login_unify_fragment_phone, viewGroup, false);
    }

    protected void initView(View view) {
        titleBar = view.findViewById(R.id.v_title_bar);
        titleView = view.findViewById(R.id.tv_title);
        subTitleView = view.findViewById(R.id.tv_sub_title);
        phoneEditText = view.findViewById(R.id.et_phone);
        nextButton = view.findViewById(R.id.btn_next);
        lawLayout = view.findViewById(R.id.ll_law);
        lawCheckBox = view.findViewById(R.id.cb_law);
        lawText = view.findViewById(R.id.tv_law);
        lawCheckBoxLayout = view.findViewById(R.id.ll_cb_law);
        thirdPartyGrid = view.findViewById(R.id.gv_third_party);
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basePresenter.hideKeyboard();
                ((BasePhonePresenter) basePresenter).next();
            }
        });
    }

    /** The skip (jump) button of the title bar. */
    protected void setSkipVisible(boolean visible) {
        setJumpVisible(visible);
    }

    /** The third-party sign-in channels under the number. */
    protected void setThirdPartyVisible(boolean visible) {
        if (thirdPartyGrid != null) {
            thirdPartyGrid.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Puts the number the flow holds, if any, in the phone field. */
    protected void updatePhoneInput() {
        String cell = messenger.getCell();
        if (!TextUtils.isEmpty(cell)) {
            phoneEditText.setText(cell);
            phoneEditText.setSelection(phoneEditText.getText().length());
        }
    }

    /** Whether the page lets the user pick the country of the number. */
    public boolean isCountrySelectable() {
        return true;
    }

    /** Leaving the phone page ends the sign-in flow, cancelled. */
    public void handleBackPressed() {
        finishWithResult(Activity.RESULT_CANCELED);
    }

    /** Whether the page handled a back press itself. */
    public boolean onBackPressed() {
        return false;
    }

    /** The kind of phone page, for tracking. */
    protected int getPageType() {
        return 1;
    }

    /** Tracks a click on a third-party sign-in channel. */
    protected void trackSocialClick(PayChannel channel) {
    }

    @Override
    public Fragment getGateFragment() {
        return this;
    }

    @Override
    public String getPhone() {
        return phoneEditText.getText().toString().replace(" ", "");
    }

    @Override
    public String getRoleName() {
        return null;
    }

    @Override
    public void showRoles(List<GateKeeperResponse.Role> roles) {
    }

    @Override
    public boolean isGateEnabled() {
        return false;
    }
}
