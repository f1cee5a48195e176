/*
 * Shows a full-screen loading animation as its own activity, controlled through static show and
 * dismiss calls instead of an instance handle. show raises a static flag and launches the
 * activity. onCreate checks that flag, so a dismiss that arrives before the activity is created
 * still closes it. Once its views are ready, onCreate records itself as the current instance so
 * that dismiss can finish it later.
 */
package com.didichuxing.security.cardverify.globalpay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.global.fintech.service.lottie.FintechLottieHelper;
import com.didichuxing.security.cardverify.R;
import com.didichuxing.security.cardverify.globalpay.view.GlobalPayLottieLoadingView;
import com.didichuxing.security.cardverify.globalpay.view.GlobalPayShadowLayout;
import com.didichuxing.security.cardverify.utils.ScreenAdapter;

/**
 * {@link com.didichuxing.security.cardverify.globalpay.view.GlobalPayLottieLoadingView}
 * 这里采用继承FragmentActivity的方法，提供显示跟消失的能力
 */
public class GlobalPayLoading extends FragmentActivity {
    /**
     * Set by show and cleared by dismiss; onCreate reads it to tell whether a dismiss happened
     * while the launch was still pending.
     */
    private static boolean shouldShow = false;
    /**
     * Holds the instance whose views are set up; it is null until onCreate completes and again
     * after dismiss or onDestroy.
     */
    private static GlobalPayLoading currentInstance = null;
    private GlobalPayLottieLoadingView loadingView;
    private GlobalPayShadowLayout loadingContainer;

    public static void dismiss() {
        shouldShow = false;
        if (currentInstance != null) {
            currentInstance.finish();
            currentInstance = null;
        }
    }

    public static void show(Context context) {
        shouldShow = true;
        Intent intent = new Intent(context, GlobalPayLoading.class);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context, such as an application context,
            // needs a new task or Android rejects the launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, which is why this runs
        // before super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // dismissed before the activity came up
        if (!shouldShow) {
            finish();
            return;
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.didi_security_card_verify_global_pay_loading_activity);

        ScreenAdapter.adapt(this, findViewById(R.id.root));
        loadingView = findViewById(R.id.loading_view);
        FintechLottieHelper.INSTANCE.applyInfraConfig(loadingView, "random_verify");
        loadingView.show();
        loadingContainer = findViewById(R.id.loading_view_container);
        loadingContainer.setVisibility(View.VISIBLE);
        // This is registered last, so dismiss only ever finishes an instance that has got past the
        // flag check and built its views.
        currentInstance = this;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing it stops the static field from keeping a destroyed activity reachable.
        currentInstance = null;
    }
}
