/*
 * Parent of the login pages. A page names its state (getLoginState, or getState), builds its view
 * (createView, or the two-argument onCreateView) and its presenter (createPresenter), then the
 * parent runs setupPage, initListener and onBindView and starts the presenter (onInit). The page
 * shares the login flow's FragmentMessenger. Moving to another state is left to the host activity
 * (Host); ending the flow sets the activity result and closes the activity. Back navigation is
 * allowed unless a page refuses it (canGoBack, isBackAllowed or isBackEnabled).
 */
package com.didi.unifylogin.base.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.didi.sdk.view.dialog.AlertController;
import com.didi.sdk.view.dialog.AlertDialogFragment;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.presenter.PresenterBase;
import com.didi.unifylogin.utils.LoginState;

import loginview.BaseInputContract;
import store.LoginStore;

public abstract class AbsLoginBaseFragment<P extends PresenterBase> extends Fragment implements BaseInputContract {

    /** The host activity of the login pages opens the page of a state. */
    public interface Host {
        void transform(LoginState from, LoginState to, boolean finishCurrent);

        /** A page ends the flow with this result (the host closes right after). */
        default void onFlowResult(int resultCode) {
        }
    }

    /** The native login flow's state, shared by all its pages. */
    static final FragmentMessenger FLOW_MESSENGER = new FragmentMessenger();

    protected Context context;
    /** The host activity, set with context when the page is attached. */
    protected Activity activity;
    protected P presenter;
    protected FragmentMessenger messenger = FLOW_MESSENGER;
    /** What the e-mail pages read of the flow (scene, the account's masked e-mail): see PageHelper. */
    protected final PageHelper helper = new PageHelper();
    /** The signed-in account's stored values (cell, e-mail), which the account pages show. */
    protected LoginStore loginInfo = LoginStore.getInstance();
    /** The same store under the name the e-mail pages use. */
    protected LoginStore userStore = loginInfo;
    protected TextView tvTitle;
    /** A page's title and subtitle, when its layout has them. */
    protected TextView titleView;
    protected TextView subTitleView;
    protected TextView titleTextView;
    protected TextView subTitleTextView;
    /** The subtitle view under the names other pages give it. */
    protected TextView tvSubTitle;
    protected TextView subTitleText;
    /** The flow's scene when the page was made, which the page's reports name. */
    protected LoginScene scene;
    /** Prefix of the page's log lines. */
    protected String tag = getClass().getSimpleName();
    protected String logTag = tag;

    private boolean finishAfterJump;
    private TextView jumpView;
    private ProgressDialogFragment loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scene = messenger.getCurrentScene();
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = createView(inflater, container);
        if (root == null) {
            root = onCreateView(inflater, container);
        }
        initViews();
        setupPage();
        setupViews();
        initListener();
        onBindView();
        if (presenter != null) {
            presenter.onInit();
        }
        return root;
    }

    protected abstract P createPresenter();

    /** Builds the page's view; a page overrides this or onCreateView(inflater, container). */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** The state this page stands for; a page overrides this or getState. */
    public LoginState getLoginState() {
        return getState();
    }

    public LoginState getState() {
        return null;
    }

    /** Sets up the page's views right after they are built. */
    protected void initViews() {
    }

    protected void setupPage() {
    }

    /** Fills the page's views, after they are built and before the listeners are set. */
    protected void setupViews() {
    }

    public void initListener() {
    }

    protected void onBindView() {
        refreshViews();
    }

    /** Fills the texts that follow the flow's state; called when the page is bound. */
    protected void refreshViews() {
    }

    public boolean canGoBack() {
        return true;
    }

    public boolean isBackAllowed() {
        return canGoBack();
    }

    public boolean isBackEnabled() {
        return isBackAllowed();
    }

    /** Whether the page hides the back (up) button: when it refuses back. */
    protected boolean isBackHidden() {
        return !isBackEnabled();
    }

    protected void setBackVisible(boolean visible) {
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (bar != null) {
                bar.setDisplayHomeAsUpEnabled(visible);
            }
        }
    }

    /** The skip (jump) button, shown in the title bar. */
    protected void setJumpVisible(boolean visible) {
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (bar != null) {
                if (jumpView == null) {
                    jumpView = new TextView(bar.getThemedContext());
                }
                bar.setCustomView(jumpView);
                bar.setDisplayShowCustomEnabled(visible);
            }
        }
    }

    protected void setJumpText(String text) {
        if (jumpView != null) {
            jumpView.setText(text);
        }
    }

    protected void setJumpClickListener(View.OnClickListener listener) {
        if (jumpView != null) {
            jumpView.setOnClickListener(listener);
        }
    }

    /** Sets the page's subtitle (tvSubTitle, subTitleView or subTitleTextView) when its layout has one. */
    protected void setSubTitle(String subTitle) {
        TextView view = tvSubTitle != null ? tvSubTitle : subTitleView != null ? subTitleView : subTitleTextView;
        if (view != null) {
            view.setText(subTitle);
        }
    }

    /** A page's hint (the warning of the delete-account manual) goes in its subtitle. */
    public void setHint(String hint) {
        setSubTitle(hint);
    }

    /** The e-mail line of the e-mail pages: their subtitle. */
    protected void setEmailText(String text) {
        setSubTitle(text);
    }

    /** A one-button alert with an icon; the button closes it, then tells the listener. */
    protected void showDialog(String title, String message, String buttonText, final View.OnClickListener listener,
                              AlertController.IconType icon) {
        if (!isAdded()) {
            return;
        }
        new AlertDialogFragment.Builder(context)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, new AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(AlertDialogFragment dialog, View view) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onClick(view);
                        }
                    }
                })
                .create().show(getParentFragmentManager(), "login_alert");
    }

    /** A two-button dialog: the accept button closes it and tells its listener. */
    protected void showInfoDialog(String title, String message, String positiveText, String negativeText,
                                  View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        showDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
    }

    /** Shows an error text (a toast). */
    protected void showErrorText(String text) {
        showErrorMessage(text);
    }

    protected void setSubTitleVisible(boolean visible) {
        TextView view = tvSubTitle != null ? tvSubTitle : subTitleView;
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setTopTitle(String title) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(title);
        }
    }

    /** The title bar's text: the page's title. */
    protected void setTitleBarText(String text) {
        setTopTitle(text);
    }

    protected void setTopTitleVisible(boolean visible) {
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (bar != null) {
                bar.setDisplayShowTitleEnabled(visible);
            }
        }
    }

    @Override
    public FragmentMessenger getMessenger() {
        return messenger;
    }

    @Override
    public LoginState getCurrentState() {
        return getLoginState();
    }

    @Override
    public void setFinishAfterJump(boolean finish) {
        finishAfterJump = finish;
    }

    @Override
    public void finishFlow(int resultCode) {
        finishWithResult(resultCode);
    }

    @Override
    public void finishWithResult(int resultCode) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(resultCode);
            if (activity instanceof Host) {
                ((Host) activity).onFlowResult(resultCode);
            }
            activity.finish();
        }
    }

    @Override
    public boolean shouldQueryActions() {
        return true;
    }

    @Override
    public void showLoading(String text) {
        if (!isAdded()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialogFragment();
            loadingDialog.setContent(text == null ? "" : text, false);
            loadingDialog.show(getParentFragmentManager(), "login_loading");
            return;
        }
        loadingDialog.setContent(text == null ? "" : text, false);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void showErrorMessage(String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void transform(LoginState from, LoginState to) {
        if (getActivity() instanceof Host) {
            ((Host) getActivity()).transform(from, to, finishAfterJump);
        }
    }

    /**
     * The flow as the e-mail pages read it, from this page's messenger: the scene, and the e-mail
     * addresses the flow holds (the one the user gave, then the activation one), masked to their
     * first letter and domain, e.g. "driver@mail.example" shows as "d*****@mail.example".
     */
    protected class PageHelper {
        public LoginScene getScene() {
            return messenger.getCurrentScene();
        }

        public List<String> getEmailExportList() {
            List<String> list = new ArrayList<>();
            for (String email : new String[]{messenger.getEmail(), messenger.getActivationEmail()}) {
                String hidden = hide(email);
                if (hidden != null && !list.contains(hidden)) {
                    list.add(hidden);
                }
            }
            return list;
        }

        /** The first masked address of getEmailExportList, or "" when the flow holds none. */
        public String getHiddenEmail() {
            List<String> list = getEmailExportList();
            return list.isEmpty() ? "" : list.get(0);
        }

        private String hide(String email) {
            if (TextUtils.isEmpty(email)) {
                return null;
            }
            int at = email.indexOf('@');
            if (at <= 0) {
                return email;
            }
            StringBuilder hidden = new StringBuilder().append(email.charAt(0));
            for (int i = 1; i < at; i++) {
                hidden.append('*');
            }
            return hidden.append(email.substring(at)).toString();
        }
    }
}
