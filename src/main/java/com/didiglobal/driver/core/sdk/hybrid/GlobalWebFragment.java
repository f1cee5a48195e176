/*
 * Adds result handling, crash recovery and resume hooks to the shared web fragment. A successful
 * result for request 111 goes to the NewPageModule and then reloads the page. A failure while
 * building the view is logged and closes the host activity. Each resume refreshes the H5 language
 * and, on reward-activity pages, notifies BenefitsUtil.
 */
package com.didiglobal.driver.core.sdk.hybrid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.didichuxing.driver.sdk.lang.LanguageManager;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didiglobal.driver.core.sdk.hybrid.module.NewPageModule;
import com.didiglobal.driver.core.support.util.BenefitsUtil;

/**
 * 属于当前公用WebviewFragment，
 */
public class GlobalWebFragment extends WebViewFragment {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            // A successful 111 result without data is ignored, so neither the module callback nor
            // the reload runs.
            if (data == null) {
                return;
            }
            NewPageModule module = getModule(NewPageModule.class);
            module.onHandleCallback(data);
            getWebView().reload();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any Throwable from building the view is caught, errors included; the fragment then
        // returns no view while its activity finishes.
        try {
            return super.onCreateView(inflater, container, savedInstanceState);
        } catch (Throwable e) {
            DriverLogger.getInstance().info4("GlobalWebFragment Exception: \n" + Log.getStackTraceString(e));
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        // A page counts as a reward page when its webview_url argument contains
        // reward-activity-v2.
        super.onResume();
        //多语言之后，H5的多语言的刷新在这里
        LanguageManager.getInstance().refreshLanguage(null, false);

        //如果是奖励活动页面
        if (getArguments() != null && getArguments().getString("webview_url").contains("reward-activity-v2")) {
            BenefitsUtil.onRewardPageResume();
        }
    }


}
