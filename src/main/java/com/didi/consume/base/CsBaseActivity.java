/*
 * Base activity that rebuilds its base context with the application's current locale, then sets a
 * theme and a white status bar before the window is created. It also shows or hides an animated
 * loading view. Subclasses call initProgressDialog with a view id to set the view the loading
 * indicator attaches to. Until then, or if that id finds no view, showLoadingDialog and
 * dismissLoadingDialog do nothing.
 */
package com.didi.consume.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.commoninterfacelib.R;
import com.didi.commoninterfacelib.statuslightning.StatusBarUtils;
import com.didi.global.loading.Loading;
import com.didi.global.loading.LoadingRenderType;
import com.didi.payment.base.ui.FinBaseActivity;
import com.didi.payment.commonsdk.constants.WalletLoadingContract;

import java.util.Locale;

public class CsBaseActivity extends FinBaseActivity implements WalletLoadingContract {
    /** Intent extra carrying the boleto SKU resource id; CsBoletoCommonBiz reads it back. */
    public static final String PARAM_SKU_RES_ID = "sku_resource_id";

    @Nullable
    private View loadingAnchorView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context, not newBase, becomes the base, so resources this activity loads use
        // the locale chosen below.
        super.attachBaseContext(createConfigurationContext(newBase));
    }

    private Context createConfigurationContext(Context context) {
        Locale locale = getSetLanguageLocale(context.getApplicationContext());
        return locale != null ? updateResources(context, locale) : context;
    }

    private Locale getSetLanguageLocale(Context context) {
        return context != null ? context.getResources().getConfiguration().locale : null;
    }

    private Context updateResources(Context context, Locale locale) {
        // Below Android N (API 24) the context is returned unchanged, so no locale override
        // applies on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Configuration configuration = context.getResources().getConfiguration();
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        }
        return context;
    }

    @Override
    public void showLoadingDialog() {
        View anchorView = getLoadingAnchorView();
        if (anchorView != null) {
            Loading.make(this, LoadingRenderType.ANIMATION, anchorView, true).show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        View anchorView = getLoadingAnchorView();
        if (anchorView != null) {
            Loading.hide(anchorView);
        }
    }

    protected void initStatusBar() {
        setTheme(R.style.GlobalActivityTheme);
        StatusBarUtils.setStatusBarColor(this, true, getResources().getColor(com.pribeno.diff_base.R.color.white));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This runs before super.onCreate so the theme is already set when the window and its
        // views are created.
        initStatusBar();
        super.onCreate(savedInstanceState);
    }

    protected View getLoadingAnchorView() {
        return loadingAnchorView;
    }

    protected void initProgressDialog(FragmentActivity activity, int anchorViewId) {
        // findViewById returns null if it is called before setContentView or if the id is absent,
        // and the loading calls then become no-ops.
        loadingAnchorView = activity.findViewById(anchorViewId);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
