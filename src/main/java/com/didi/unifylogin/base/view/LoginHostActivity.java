/*
 * Host activity of the login pages (AbsLoginBaseFragment.Host). It opens the page of the state it
 * is started with (EXTRA_STATE, a LoginState name), or else the flow's first state from
 * LoginActionManager. A page moving from one state to the next (transform) puts the next page in
 * place of the current one; the current page stays on the back stack unless the jump finishes it.
 * Back is ignored while the current page refuses it (isBackEnabled). PAGES maps each state to the
 * page that shows it: the pages that are in the build (a code sent by e-mail shows the e-mail code
 * page). A page gets its state as argument EXTRA_STATE, and the state it was opened from as EXTRA_FROM.
 * A new flow starts in the sign-in scene, change phone in its own; changing the password starts with the account's number
 * in the flow (the forgotten-password code goes to it). A flow started with a listener tells it
 * when a page ends the flow with RESULT_OK (onStart, with this activity), or that it was left
 * otherwise (onCancel).
 */
package com.didi.unifylogin.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.didi.unifylogin.base.manager.LoginActionManager;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.VerifyEmailCodeFragment;
import com.didi.unifylogin.view.CaptchaFragment;
import com.didi.unifylogin.view.EmailLoginPasswordFragment;
import com.didi.unifylogin.view.LoginPasswordFragment;
import com.didi.unifylogin.view.VerifyEmailRegisterCodeFragment;
import com.didi.unifylogin.view.BindEmailFragment;
import com.didi.unifylogin.view.CPFInputFragment;
import com.didi.unifylogin.view.CancelFragment;
import com.didi.unifylogin.view.ConfirmPhoneFragment;
import com.didi.unifylogin.view.ConfirmSnatchCellFragment;
import com.didi.unifylogin.view.DeleteAccountFailedFragment;
import com.didi.unifylogin.view.DeleteAccountFailedTextStyleFragment;
import com.didi.unifylogin.view.DeleteAccountManualFragment;
import com.didi.unifylogin.view.ForgetCellFragment;
import com.didi.unifylogin.view.InputNewEmailFragment;
import com.didi.unifylogin.view.InputNewPhoneFragment;
import com.didi.unifylogin.view.InputPhoneFragmentV2;
import com.didi.unifylogin.view.PreCertificationFragment;
import com.didi.unifylogin.view.PreFaceFragment;
import com.didi.unifylogin.view.PreSetCellFragment;
import com.didi.unifylogin.view.PreSetEmailFragment;
import com.didi.unifylogin.view.PreSetPwdFragment;
import com.didi.unifylogin.view.ResetPwdFragment;
import com.didi.unifylogin.view.SetCellErrorFragment;
import com.didi.unifylogin.view.SetPwdByEmailLoginFragment;
import com.didi.unifylogin.view.SetPwdFragment;
import com.didi.unifylogin.view.VerifyCodeFragment;
import com.didi.unifylogin.view.VerifyEmailFragment;
import com.didi.unifylogin.view.ThirdPartyPhoneFragment;
import com.didi.unifylogin.view.EmailActionFragment;
import com.didi.unifylogin.view.NameActionFragment;

import app.login.callback.LoginFlowListener;
import store.LoginStore;

import java.util.EnumMap;
import java.util.Map;

public class LoginHostActivity extends AppCompatActivity implements AbsLoginBaseFragment.Host {

    /** The state whose page opens first. */
    public static final String EXTRA_STATE = "login_state";
    /** The state of the page a page was opened from (argument of pages opened by transform). */
    public static final String EXTRA_FROM = "login_from_state";
    /** The code type of a code sent by e-mail. */
    private static final int EMAIL_CODE_TYPE = 2;

    static final Map<LoginState, Class<? extends AbsLoginBaseFragment>> PAGES = new EnumMap<>(LoginState.class);

    static {
        PAGES.put(LoginState.STATE_FORGET_CELL, ForgetCellFragment.class);
        PAGES.put(LoginState.STATE_DELETE_ACCOUNT_FAILED, DeleteAccountFailedFragment.class);
        PAGES.put(LoginState.STATE_DELETE_ACCOUNT_FAILED_TEXT_STYLE, DeleteAccountFailedTextStyleFragment.class);
        PAGES.put(LoginState.STATE_PRE_SET_CELL, PreSetCellFragment.class);
        PAGES.put(LoginState.STATE_INPUT_PHONE, InputPhoneFragmentV2.class);
        PAGES.put(LoginState.STATE_PRE_FACE, PreFaceFragment.class);
        PAGES.put(LoginState.STATE_CODE, VerifyCodeFragment.class);
        PAGES.put(LoginState.STATE_NEW_PHONE, InputNewPhoneFragment.class);
        PAGES.put(LoginState.STATE_NEW_CODE, VerifyCodeFragment.class);
        PAGES.put(LoginState.STATE_LOGIN_CHANGE_PHONE_INPUT_CPF, CPFInputFragment.class);
        PAGES.put(LoginState.STATE_PRE_CERTIFICATION, PreCertificationFragment.class);
        PAGES.put(LoginState.STATE_CONFIRM_PHONE, ConfirmPhoneFragment.class);
        PAGES.put(LoginState.STATE_CONFIRM_SNATCH, ConfirmSnatchCellFragment.class);
        PAGES.put(LoginState.STATE_SETCELL_ERROR, SetCellErrorFragment.class);
        PAGES.put(LoginState.STATE_CANCEL, CancelFragment.class);
        PAGES.put(LoginState.STATE_DELETE_ACCOUNT_MANUAL, DeleteAccountManualFragment.class);
        PAGES.put(LoginState.STATE_PRE_SET_EMAIL, PreSetEmailFragment.class);
        PAGES.put(LoginState.STATE_NEW_EMAIL, InputNewEmailFragment.class);
        PAGES.put(LoginState.STATE_BIND_EMAIL, BindEmailFragment.class);
        PAGES.put(LoginState.STATE_VERIFY_OLD_PWD, ResetPwdFragment.class);
        PAGES.put(LoginState.STATE_PRE_SET_PWD, PreSetPwdFragment.class);
        PAGES.put(LoginState.STATE_SET_PWD, SetPwdFragment.class);
        PAGES.put(LoginState.STATE_SET_PWD_BY_EMAIL, SetPwdByEmailLoginFragment.class);
        PAGES.put(LoginState.STATE_EMAIL_REGISTER_CODE, VerifyEmailRegisterCodeFragment.class);
        PAGES.put(LoginState.STATE_PASSWORD, LoginPasswordFragment.class);
        PAGES.put(LoginState.STATE_EMAIL_REGISTER_OR_LOGIN, EmailLoginPasswordFragment.class);
        PAGES.put(LoginState.STATE_CAPTCHA, CaptchaFragment.class);
        PAGES.put(LoginState.STATE_VERIFY_EMAIL, VerifyEmailFragment.class);
        PAGES.put(LoginState.STATE_BIND_THIRD_PHONE, ThirdPartyPhoneFragment.class);
        PAGES.put(LoginState.STATE_EMAIL_ACTION, EmailActionFragment.class);
        PAGES.put(LoginState.STATE_NAME_ACTION, NameActionFragment.class);
    }

    private static LoginFlowListener flowListener;

    /** Opens the login pages at the page of the given state. */
    public static void start(Context context, LoginState state) {
        start(context, state, null);
    }

    /** Opens the login pages at the page of the given state; the listener hears how the flow ends. */
    public static void start(Context context, LoginState state, LoginFlowListener listener) {
        flowListener = listener;
        Intent intent = new Intent(context, LoginHostActivity.class);
        if (state != null) {
            intent.putExtra(EXTRA_STATE, state.name());
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        String name = getIntent().getStringExtra(EXTRA_STATE);
        LoginState first = name != null ? LoginState.valueOf(name) : LoginActionManager.getNextState(null);
        // A new flow starts in the sign-in scene; its pages move it on (forgot password ...). Change
        // phone (and its real-name auth) runs in its own scene: none of its pages signs in.
        AbsLoginBaseFragment.FLOW_MESSENGER.setCurrentScene(first == LoginState.STATE_PRE_SET_CELL
                || first == LoginState.STATE_PRE_CERTIFICATION ? LoginScene.SCENE_CHANGE_PHONE_WITH_CODE : null);
        // Nor has it sent a code yet (the code page's kind follows the code a page sends).
        AbsLoginBaseFragment.FLOW_MESSENGER.setCodeType(0);
        // Nor is it deleting the account (the deletion pages keep the reasons for leaving).
        AbsLoginBaseFragment.FLOW_MESSENGER.setDeleteReasons(null);
        // Nor is it binding a number to a third-party account (the bind-phone page says so).
        AbsLoginBaseFragment.FLOW_MESSENGER.setThirdPartyBind(false);
        if (first == LoginState.STATE_VERIFY_OLD_PWD || first == LoginState.STATE_DELETE_ACCOUNT_MANUAL) {
            // The signed-in account's password or deletion: the flow's number is the account's.
            AbsLoginBaseFragment.FLOW_MESSENGER.setPhone(LoginStore.getInstance().getCell());
        }
        Fragment page = newPage(first);
        if (page == null) {
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, page, first.name())
                .commitNow();
    }

    @Override
    public void transform(LoginState from, LoginState to, boolean finishCurrent) {
        Fragment page = newPage(to);
        if (page == null) {
            return;
        }
        if (from != null) {
            page.getArguments().putString(EXTRA_FROM, from.name());
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, page, to.name());
        if (!finishCurrent) {
            transaction.addToBackStack(from == null ? null : from.name());
        }
        transaction.commit();
    }

    @Override
    public void onFlowResult(int resultCode) {
        LoginFlowListener listener = flowListener;
        if (resultCode == Activity.RESULT_OK && listener != null) {
            flowListener = null;
            listener.onStart(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginFlowListener listener = flowListener;
        if (isFinishing() && listener != null) {
            flowListener = null;
            listener.onCancel();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (current instanceof AbsLoginBaseFragment && !((AbsLoginBaseFragment<?>) current).isBackEnabled()) {
            return;
        }
        super.onBackPressed();
    }

    private static Fragment newPage(LoginState state) {
        Class<? extends AbsLoginBaseFragment> type = state == null ? null : PAGES.get(state);
        if (state == LoginState.STATE_CODE && AbsLoginBaseFragment.FLOW_MESSENGER.getCodeType() == EMAIL_CODE_TYPE) {
            // A code that went by e-mail: the e-mail code page (its title is the masked address).
            type = VerifyEmailCodeFragment.class;
        }
        if (type == null) {
            return null;
        }
        try {
            Fragment page = type.newInstance();
            Bundle args = new Bundle();
            args.putString(EXTRA_STATE, state.name());
            page.setArguments(args);
            return page;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("login page " + type.getName(), e);
        }
    }
}
