/*
 * Hosts ReportDetailFragment in a full-screen window with a light status bar. onCreate reads the
 * request data, event name, type and basic params from the intent, and addDetailFragment passes
 * them on as fragment arguments under the same keys. As the DetailHost, it hands out the report
 * callback and gives the current fragment the first say on back presses. A static weak reference
 * exposes the live instance between onCreate and onDestroy.
 */
package com.didi.map.sdk.trafficreport.view.secondary;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.didi.common.map.util.DLog;
import com.didi.map.sdk.trafficreport.R;
import com.didi.map.nav.base.BaseLocaleActivity;
import com.didi.map.sdk.trafficreport.view.secondary.model.EventBasicParam;
import com.didi.map.sdk.trafficreport.view.secondary.model.EventDetailItem;

import callback.ReportCallback;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TrafficEventDetailActivity extends BaseLocaleActivity implements DetailHost {

    /**
     * instance reference.
     */
    public static WeakReference<TrafficEventDetailActivity> instanceRef;
    /**
     * Static and weak, so the reference does not keep the callback alive. getReportCallback
     * returns null once it has been cleared or was never set.
     */
    private static WeakReference<ReportCallback> callbackRef;
    public BaseFragment currentFragment;
    private ArrayList<EventDetailItem> requestData;
    private EventBasicParam basicParam;
    private String eventName;
    private int eventType;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    private void addDetailFragment() {
        Bundle bundle = new Bundle();
        // Without request data, no fragment is added.
        if (requestData == null) {
            return;
        }
        bundle.putParcelableArrayList("request_data", requestData);
        bundle.putInt("event_Primary_Type", eventType);
        if (eventName != null) {
            bundle.putString("event_name", eventName);
        }
        if (basicParam != null) {
            bundle.putSerializable("basic_param", basicParam);
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        ReportDetailFragment reportFragment = new ReportDetailFragment();
        reportFragment.setArguments(bundle);
        beginTransaction.replace(R.id.fragment, reportFragment, ReportDetailFragment.class.getName());
        // The back stack is emptied before the commit, so the new fragment does not stack on top
        // of earlier ones. commitAllowingStateLoss lets the commit go through even after the state
        // has been saved.
        getSupportFragmentManager().popBackStackImmediate(null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public ReportCallback getReportCallback() {
        Reference<ReportCallback> ref = callbackRef;
        return ref == null ? null : ref.get();
    }

    @Override
    public void setCurrentFragment(BaseFragment fragment) {
        currentFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        // The current fragment goes first. If there is none, or it returns false, the default back
        // handling runs.
        if (currentFragment == null || !currentFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onReportFinished() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Window window = getWindow();
            if (window != null && window.getDecorView() != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.traffic_contribution_title_bar_bg));
                int decorViewFlags = window.getDecorView().getSystemUiVisibility();
                // OR-ing keeps the flags already set while adding the light status bar flag.
                decorViewFlags = decorViewFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(decorViewFlags);
            }
        } catch (Exception e) {
            DLog.d("TrafficEventDetailActivity", "set status bar style exception");
        }
        // Cleared in onDestroy. Being weak, it does not keep a destroyed activity in memory.
        instanceRef = new WeakReference<>(this);
        if (getIntent() != null) {
            requestData = getIntent().getParcelableArrayListExtra("request_data");
            eventName = getIntent().getExtras().getString("event_name");
            eventType = getIntent().getExtras().getInt("event_Primary_Type");
            basicParam = (EventBasicParam) getIntent().getSerializableExtra("basic_param");
        }
        // Runs on a fresh start only; after recreation, the FragmentManager restores the existing
        // fragment. commit only schedules the transaction, so the container from setContentView
        // exists by the time it runs.
        if (savedInstanceState == null) {
            addDetailFragment();
        }
        setContentView(R.layout.layout_report_detail_activity);
    }

    @Override
    protected void onDestroy() {
        instanceRef = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
