/*
 * Hosts the challenge screen for one transaction and forwards lifecycle, touch, back and cancel
 * events to its helpers. onCreate takes a TransactionState from the Intent on first launch, or
 * from the saved Bundle after recreation. It then applies the state's colors and UI customization
 * and creates the InteractionMonitor and the ChallengeActionController that drives the flow.
 * onSaveInstanceState writes the state back under the same key. Each onResume arms a one-shot
 * timer to the transaction's deadline and calls onTimeout when it passes. showProgress and
 * scheduleProgressHide block touches during a request and keep the spinner up for at least
 * timeoutGraceMillis.
 */
package com.brirara.threeds.android;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brirara.ActivityLifecycleTracker;
import com.brirara.ContentViewSetter;
import com.brirara.InteractionMonitor;

import java.util.concurrent.TimeUnit;

import org.emvco.threeds.core.ui.ButtonType;

// The Activity which shows 'Payment System' ACS UI challenge info
public class ChallengeActivity extends LostStateActivity
        implements ContentViewSetter {

    /**
     * Minimum time, 1000 ms, that the progress bar stays visible once shown.
     */
    final static long timeoutGraceMillis = TimeUnit.SECONDS.toMillis(1);

    Button cancelButton;
    private CountDownTimer timeoutTimer;

    ChallengeActionController challengeController;
    private InteractionMonitor uiController;
    private ProgressBar progressBar;

    private final ActivityLifecycleTracker lifecycleHelper = new ActivityLifecycleTracker(this);

    /**
     * Each call replaces whatever fragment occupies R.id.container; commit schedules the
     * transaction rather than applying it at once.
     */
    void showFragment(final ChallengeInfoFragment fragment) {
        new StringBuilder().append("Opening fragment: ").append(fragment.getClass().getSimpleName());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    public void applyContentView() {
        setContentView(R.layout.activity_three_ds_challenge);
    }

    /**
     * Relies on the toolbar's first child being its title TextView; any other first child fails
     * the cast.
     */
    TextView getTitleView() {
        Toolbar actionbar = (Toolbar) findViewById(R.id.action_bar);
        return (TextView) actionbar.getChildAt(0);
    }

    InteractionMonitor getUiController() {
        return uiController;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is recorded before normal dispatch, and recording does not consume it.
        uiController.recordTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the Activity directly; the
        // controller's cancel decides what happens.
        challengeController.cancelChallenge();
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        Object transactionContextObject;
        // The "transactionContext" entry comes from the Intent on first launch and from the Bundle
        // written by onSaveInstanceState after recreation.
        if (savedInstanceState == null) {
            transactionContextObject = getIntent().getExtras().get("transactionContext");
        } else {
            transactionContextObject = savedInstanceState.get("transactionContext");
        }

        final TransactionState txContext = (TransactionState) transactionContextObject;
        // A non-null getMaxRetries value becomes the action bar background color, and a non-null
        // getTimeoutValue becomes the status bar color.
        if (txContext.getMaxRetries() != null) {
            getSupportActionBar()
                    .setBackgroundDrawable(new ColorDrawable(txContext.getMaxRetries()));
        }
        if (txContext.getTimeoutValue() != null) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(txContext.getTimeoutValue());
        }

        // The customizer stored in the state is rebuilt from getUiCustomization on every onCreate
        // and attached to this Activity.
        txContext.setSdkInfo(new UiCustomizer(this,
                txContext.getUiCustomization()));
        txContext.getSdkInfo().applyTheme(this);
        applyContentView();

        uiController = new InteractionMonitor(getApplicationContext(),
                (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content), true);

        getSupportActionBar().setTitle(R.string.app_name);
        // When isChallengeCompleted() is true, FLAG_SECURE keeps the window contents out of
        // screenshots and non-secure displays.
        if (txContext.isChallengeCompleted()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        challengeController = new ChallengeActionController(this, txContext);
        txContext.getSdkInfo().styleToolbar(this);
        // super.onCreate is where saved fragments are restored. On first launch it gets null and
        // the controller starts the challenge. After recreation it gets the Bundle only if
        // shouldRestoreState() is true, otherwise null so old fragments do not return, and start()
        // is not called again.
        if (savedInstanceState == null) {
            super.onCreate(savedInstanceState);
            challengeController.continueChallenge();
        } else {
            super.onCreate(
                    challengeController.restoreState() ? savedInstanceState : null
            );
        }
        lifecycleHelper.onActivityCreated(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.three_ds_cancel_menu, menu);

        cancelButton = (Button) menu.findItem(R.id.cancel_menu_btn).getActionView();
        cancelButton.setText(R.string.cancel_btn);
        cancelButton.setBackgroundColor(Color.TRANSPARENT);
        // The Cancel text starts with the title color, and a non-null getRetryCount value
        // overrides both. customizeButton runs after these defaults, so its settings are applied
        // last.
        cancelButton.setTextColor(getTitleView().getCurrentTextColor());

        TransactionState transactionState = challengeController.getTransaction();
        if (transactionState.getRetryCount() != null) {
            getTitleView().setTextColor(transactionState.getRetryCount());
            cancelButton.setTextColor(transactionState.getRetryCount());
        }

        transactionState.getSdkInfo().styleButton(cancelButton, ButtonType.CANCEL);
        transactionState.getSdkInfo().styleToolbar(this);

        cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View unused) {
                    challengeController.cancelChallenge();
                }
            });
        return true;
    }

    @Override
    public void onDestroy() {
        lifecycleHelper.onActivityDestroyed();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        lifecycleHelper.onActivityPaused();
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        uiController.pause();
        lifecycleHelper.updateState();
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        lifecycleHelper.updateState();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleHelper.onActivityResumed();
        uiController.resume();
        // getTimestamp is treated as a deadline in epoch milliseconds. With 20000 ms left, the
        // timer's tick interval equals its whole length and only onFinish does anything; a
        // deadline already reached calls onTimeout at once.
        if (challengeController.getTransaction().getTimestamp()
                > System.currentTimeMillis()) {
            long remainingMillis = challengeController.getTransaction().getTimestamp()
                    - System.currentTimeMillis();
            timeoutTimer = new CountDownTimer(
                    remainingMillis,
                    remainingMillis) { // milliseconds

                @Override
                public void onTick(long milliseconds) {
                    // not used
                }

                @Override
                public void onFinish() {
                    challengeController.onTimeout();
                }
            }.start();
        } else {
            challengeController.onTimeout();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the controller's current state under the key onCreate reads after recreation.
        outState.putSerializable("transactionContext", challengeController.getTransaction());
    }

    @Override
    public void onStop() {
        lifecycleHelper.onActivityStopped();
        super.onStop();
    }

    void scheduleProgressHide() {
        // Delay chosen so the bar stays up at least timeoutGraceMillis after the start time. Shown
        // at 10000, a hide requested at 10300 waits 700 ms; a hide requested at 11500 computes
        // -500, which is clamped to 0.
        long timeout = challengeController.getStartTime()
                + timeoutGraceMillis
                - System.currentTimeMillis();
        if (timeout < 0) {
            timeout = 0;
        }
        // A Handler on the main looper makes the view and window changes run on the UI thread
        // whichever thread calls this.
        Handler handler = new Handler(getMainLooper());
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        ChallengeActivity.this
                                .findViewById(R.id.progress_bar)
                                .setVisibility(View.INVISIBLE);
                        ChallengeActivity.this.getWindow().clearFlags(
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                }, timeout);

    }

    void showProgress() {
        // Posted to the UI thread so any thread may call it. FLAG_NOT_TOUCHABLE blocks input until
        // scheduleProgressHide clears it, and the start time recorded here is what
        // scheduleProgressHide measures from, so showProgress must run first.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChallengeActivity.this.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
                ChallengeActivity.this.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                ChallengeActivity.this.challengeController.setStartTime(System.currentTimeMillis());
            }
        });
    }
}
