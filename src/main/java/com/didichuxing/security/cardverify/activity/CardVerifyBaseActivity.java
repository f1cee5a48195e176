/*
 * Base screen for the card-verify flow that each concrete screen extends to get a shared locale,
 * status bar, slide transitions, loading dialog and toast behaviour. Before any resources load,
 * attachBaseContext swaps in a context whose configuration carries the locale read from the
 * application context. onCreate and finish apply matching slide animations, and the CardVerifyView
 * methods hand loading and toast calls to the shared UI helpers.
 */
package com.didichuxing.security.cardverify.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.commoninterfacelib.statuslightning.StatusBarUtils;
import com.didi.global.globaluikit.toast.ToastUtils;
import com.didichuxing.security.cardverify.R;
import com.didichuxing.security.cardverify.view.LoadingDialogUtil;

import verifyview.CardVerifyView;

import java.util.Locale;

public abstract class CardVerifyBaseActivity extends FragmentActivity
        implements CardVerifyView {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so every resource lookup in this activity sees the locale chosen
        // here.
        super.attachBaseContext(createConfigurationContext(newBase));
    }

    private Context createConfigurationContext(Context context) {
        // The locale comes from the application context's configuration, not from the incoming
        // context, so the screen follows the app-wide language setting.
        Locale locale = getSetLanguageLocale(context.getApplicationContext());
        // With no locale, the original context is used unchanged.
        return locale != null ?
                updateResources(context, locale) : context;
    }

    private Locale getSetLanguageLocale(Context context) {
        return context != null ?
                context.getResources().getConfiguration().locale : null;
    }

    private Context updateResources(Context context, Locale locale) {
        // Below API 24 the context is returned as is, so no locale override happens on those
        // versions.
        if (Build.VERSION.SDK_INT >= 24) {
            Configuration configuration = context.getResources().getConfiguration();
            configuration.setLocale(locale);
            return context.createConfigurationContext(configuration);
        }
        return context;
    }

    private void initStatusBar() {
        StatusBarUtils.instance(this, true, Color.WHITE);
    }

    @Override
    public void finish() {
        overridePendingTransition(R.anim.didi_security_card_verify_in_from_left,
                R.anim.didi_security_card_verify_out_to_right);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is styled before super.onCreate, so it is already white when the window
        // is set up.
        initStatusBar();
        super.onCreate(savedInstanceState);

        // Enters from the right here, and finish reverses it, leaving to the right.
        overridePendingTransition(R.anim.didi_security_card_verify_in_from_right,
                R.anim.didi_security_card_verify_out_to_left);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoadingDialog(String msg) {
        // The dialog is placed against the title bar layout id, and msg is not passed to it.
        LoadingDialogUtil.show(this, R.id.layout_title_bar);
    }

    @Override
    public void dismissLoadingDialog() {
        LoadingDialogUtil.dismiss();
    }

    @Override
    public void showToast(String msg) {
        // Null becomes an empty string, so the toast helper never receives null.
        if (null == msg) {
            msg = "";
        }
        ToastUtils.show(this, msg);
    }

    @Override
    public void showToastCompleted(String msg) {
        if (null == msg) {
            msg = "";
        }
        ToastUtils.showCompleted(this, msg);
    }
}
