/*
 * Hosts the confirmation screen for a random-amount card payment and leaves the screen logic to
 * RandomPayConfirmPresenter. start stores the callback in a static field, writes the payment
 * parameters as JSON into the intent and launches the activity. onCreate rebuilds the parameters
 * and attaches a presenter with them. The public bindViews, showLoading, hideLoading and state
 * setters are how other code drives the screen. While loading is shown, touches and the back key
 * are blocked. finish reports a confirmed or cancelled status depending on which setter ran last.
 */
package com.didichuxing.security.cardverify.globalpay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.service.lottie.FintechLottieHelper;
import com.didichuxing.security.cardverify.R;
import com.didichuxing.security.cardverify.globalpay.presenter.RandomPayConfirmPresenter;
import com.didichuxing.security.cardverify.globalpay.view.GlobalPayLottieLoadingView;
import com.didichuxing.security.cardverify.globalpay.view.GlobalPayShadowLayout;
import com.didichuxing.security.cardverify.utils.ScreenAdapter;
import com.google.gson.Gson;

import paystatus.PayStatusReporter;
import verify.PayParam2;
import verify.VerifyLauncher.ResultCallback;

public class GlobalRandomPayConfirmActivity extends FragmentActivity {

    /**
     * These are the values for confirmState. Its default of 0 matches neither, so finish reports
     * nothing unless a setter has run.
     */
    private static final int CANCEL = 1;
    private static final int CONFIRM = 2;

    // handed to the presenter in onCreate, cleared in onDestroy once the screen finishes
    public static ResultCallback sCallback;
    /**
     * This is false while loading is shown; dispatchTouchEvent and onBackPressed then drop input.
     */
    private boolean touchEnabled = true;
    /**
     * Kept from bindViews so that the back key can run the same close handling as the close icon.
     */
    private View.OnClickListener closeListener = null;

    private int confirmState;

    public static void start(Context context, PayParam2 param, String msg, ResultCallback callback) {
        sCallback = callback;
        Intent intent = new Intent(context, GlobalRandomPayConfirmActivity.class);
        // PayParam2 travels as a JSON string and is parsed back with Gson in onCreate, while the
        // callback is passed through sCallback instead.
        intent.putExtra("param", new Gson().toJson(param));
        intent.putExtra("msg", msg);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void setCancelled() {
        this.confirmState = CANCEL;
    }

    public void setConfirmed() {
        this.confirmState = CONFIRM;
    }

    // loading
    private GlobalPayLottieLoadingView loadingView;
    private GlobalPayShadowLayout loadingContainer;
    private TextView confirmButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayParam2 param = new Gson().fromJson(getIntent().getStringExtra("param"), PayParam2.class);
        String msg = getIntent().getStringExtra("msg");
        RandomPayConfirmPresenter presenter = new RandomPayConfirmPresenter(param);
        // sCallback is read here, so start must have set it before this activity is created;
        // onDestroy resets it to null once the screen finishes, so a rebuilt screen still gets it.
        presenter.attach(this, param, msg, sCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            sCallback = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchEnabled) {
            return super.dispatchTouchEvent(ev);
        }
        // Returning false without calling super drops every touch while loading is shown,
        // including taps on the close icon.
        return false;
    }

    @Override
    public void finish() {
        // Only the most recent setter counts; for example, a setCancelled after setConfirmed makes
        // this report a cancel.
        if (CONFIRM == confirmState) {
            PayStatusReporter.reportConfirmed();
        } else if (CANCEL == confirmState) {
            PayStatusReporter.reportCancelled();
        }
        super.finish();
    }

    /**
     * Must run before showLoading or hideLoading, because those use the views looked up here and
     * the fields stay null until then.
     */
    public void bindViews(String msg, View.OnClickListener confirmListener, View.OnClickListener closeListener) {
        setContentView(R.layout.didi_security_card_verify_global_pay_confirm_activity);
        ScreenAdapter.adapt(this, findViewById(R.id.root_parent));

        View closeView = findViewById(R.id.iv_close);
        this.closeListener = closeListener;
        closeView.setOnClickListener(closeListener);

        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setText(getResources().getString(R.string.didi_security_card_verify_pay_confirm_dialog_positive));
        confirmButton.setOnClickListener(confirmListener);

        TextView contentView = findViewById(R.id.tv_content);
        contentView.setText(msg);

        loadingContainer = findViewById(R.id.loading_view_container);
        loadingView = findViewById(R.id.loading_view);
        // The animation is configured here but stays hidden until showLoading makes it and its
        // container visible.
        FintechLottieHelper.INSTANCE.applyInfraConfig(loadingView, "random_verify");
    }

    public void showLoading() {
        loadingView.show();
        loadingContainer.setVisibility(View.VISIBLE);
        confirmButton.setEnabled(false);
        touchEnabled = false;
    }

    public void hideLoading() {
        loadingView.hide();
        loadingContainer.setVisibility(View.GONE);
        confirmButton.setEnabled(true);
        touchEnabled = true;
    }

    @Override
    public void onBackPressed() {
        if (!touchEnabled) {
            return;
        }
        // super.onBackPressed finishes the activity first. The close listener then runs with a
        // null view, so it must not rely on its argument.
        super.onBackPressed();
        if (closeListener != null) {
            closeListener.onClick(null);
        }
    }
}
