/*
 * Shows a payment-method settings list, builds a PayMethodPresenter bound to the list view, and
 * routes list clicks to presenter handlers plus GlobalBalanceTracker events chosen by the item's
 * channelId. onCreate must run initView before initData and initClickListener, because both read
 * payMethodView and the listener calls through presenter. When the launch parameters carry a
 * skipAction, a skip button replaces the close button and back navigation launches that action
 * instead of returning a result. Results from child screens may chain to nextAction or reload the
 * list.
 */
package com.didi.sdk.global.sign.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.didi.sdk.global.DidiGlobalPayMethodListData;
import com.didi.sdk.global.sign.model.local.PayMethodItemInfo;
import com.didi.sdk.global.sign.presenter.PayMethodPresenter;
import com.didi.sdk.global.sign.view.PayMethodBaseFragmentView;
import com.didi.sdk.global.sign.view.PayMethodSettingFragmentView;
import com.didi.sdk.global.util.GlobalBalanceTracker;
import com.didi.sdk.payment.R;

public class GlobalPayMethodSettingActivity extends GlobalBasePayMethodListActivity {

    private View closeView;
    private View skipView;
    protected PayMethodPresenter presenter;

    private PayMethodSettingFragmentView payMethodView;

    /**
     * The intent is limited to this app's own package, so only this app's components can match the
     * action. The finally block finishes this activity whether the launch succeeds or throws
     * ActivityNotFoundException. An empty action does nothing, and the activity stays open.
     */
    private void launchAction(String action) {
        if (!TextUtils.isEmpty(action)) {
            Intent intent = new Intent();
            intent.setPackage(getPackageName());
            intent.setAction(action);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } finally {
                finish();
            }
        }
    }

    private void initClickListener() {
        payMethodView.setPayMethodPageEventListener(new PayMethodBaseFragmentView.PayMethodEventListener() {

            @Override
            public void onPageClickEvent(View v, paymodel.PageData2 pageData) {
                // The empty-state view reloads the list with the FROM_GUIDE entrance. The rules
                // icon shows ruleInfo only when pageData is non-null; otherwise the tap is
                // ignored.
                int  id = v.getId();

                if (id == R.id.ll_empty) {
                    presenter.requestPayMethodList(DidiGlobalPayMethodListData.Entrance.FROM_GUIDE);
                } else if (id == R.id.iv_paymethod_rules) {
                    if (pageData != null) presenter.showRules(pageData.ruleInfo);
                }
            }

            @Override
            public void onPayMethodClickEvent(View next, PayMethodItemInfo item) {
                // A null item is ignored, and any channelId not listed below does nothing. For 150
                // and 1000 tracking runs before the presenter handler; for the others it runs
                // after. Channels 152 and 183 share handleChannelClick.
                if (item == null) return;

                switch (item.channelId) {
                    case 153: {
                        presenter.handleChannel153Click(item);
                        GlobalBalanceTracker.trackChannel153Click(context, presenter.getTrackSource(), presenter.getTrackChannel(item), presenter.getTrackExtra());
                        break;
                    }
                    case 120: {
                        presenter.handleChannel120Click(item);
                        GlobalBalanceTracker.trackChannel120Click(context, presenter.getTrackSource(), presenter.getTrackChannel(item), presenter.getTrackExtra());
                        break;
                    }
                    case 154: {
                        presenter.handleChannel154Click(item);
                        GlobalBalanceTracker.trackChannel154Click(context, presenter.getTrackSource(), presenter.getTrackChannel(item), presenter.getTrackExtra());
                        break;
                    }
                    case 152: {
                        presenter.handleChannelClick(item);
                        GlobalBalanceTracker.trackChannel152Click(context, presenter.getTrackSource(), presenter.getTrackChannel(item), presenter.getTrackExtra());
                        break;
                    }
                    case 150: {
                        GlobalBalanceTracker.trackChannel150Click(context, presenter.getTrackSource(), presenter.getTrackChannel(item), presenter.getTrackExtra());
                        // Channel 150 is the only handler that gets the launch parameters, passed
                        // with an empty string as the third argument.
                        presenter.handleChannel150Click(item, payMethodListParam, "");
                        break;
                    }
                    case 183: {
                        presenter.handleChannelClick(item);
                        GlobalBalanceTracker.trackChannel183Click(context, presenter.getTrackSource(), presenter.getTrackChannel(item), presenter.getTrackExtra());
                        break;
                    }
                    case 1000: {
                        GlobalBalanceTracker.trackChannel1000Click(context, presenter.getTrackSource(), presenter.getTrackChannel(item), presenter.getTrackExtra());
                        presenter.handleChannel1000Click(item);
                    }
                }
            }

            @Override
            public void onPayMethodSelectEvent(View root, PayMethodItemInfo item) {

            }

            @Override
            public void onPayMethodCheckedChange(View root, boolean isChecked) {

            }

            @Override
            public boolean onPayMethodLongClickEvent(View next, PayMethodItemInfo item) {
                // Long presses are never handled by this screen.
                return false;
            }

            @Override
            public void onErrorMessage(String msg) {

            }

            @Override
            public void onLoadingStateChanged(boolean show) {

            }
        });
    }


    private void initData() {
        // The presenter is created here, after initView, so attachView receives the already found
        // list view. setParam passes the same payMethodListParam that onBackPressed and
        // onActivityResult read.
        presenter = new PayMethodPresenter(this);
        presenter.attachView(payMethodView);
        presenter.setCallback(sCallback);
        presenter.setParam(payMethodListParam);
        // The page-show event fires once for each onCreate, including recreations.
        GlobalBalanceTracker.trackPageShow(context, presenter.getTrackSource());
    }

    private void initView() {
        closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button tracks its click and then goes through onBackPressed, so it
                // behaves like the back key. The skip button below does the same without tracking.
                GlobalBalanceTracker.trackCloseClick(context, presenter.getTrackSource());
                onBackPressed();
            }
        });
        skipView = findViewById(R.id.tv_skip);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        payMethodView = findViewById(R.id.v_pay_setting_view);

        // With a non-empty skipAction, close is hidden and skip is shown. Both lead to
        // onBackPressed, which then launches skipAction.
        if (payMethodListParam != null && !TextUtils.isEmpty(payMethodListParam.skipAction)) {
            closeView.setVisibility(View.GONE);
            skipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 1 and 3 with RESULT_OK and a non-empty nextAction launch nextAction and return.
        // Otherwise they fall through to the reload check, as do 2, 4, 6 and 7. Any other code,
        // for example 5, returns without reloading. Example: requestCode 3, RESULT_OK and an empty
        // nextAction reach the break, and the list is requested again with FROM_GUIDE.
        switch (requestCode) {
            case 1:
            case 3: {
                if (resultCode == Activity.RESULT_OK) {
                    if (payMethodListParam != null && !TextUtils.isEmpty(payMethodListParam.nextAction)) {
                        launchAction(payMethodListParam.nextAction);
                        return;
                    }
                }
                break;
            }
            case 2:
            case 4:
            case 6:
            case 7:
                break;
            default:
                return;
        }

        if (resultCode == Activity.RESULT_OK) {
            presenter.requestPayMethodList(DidiGlobalPayMethodListData.Entrance.FROM_GUIDE);
        }
    }


    @Override
    public void onBackPressed() {
        if (payMethodListParam != null &&! TextUtils.isEmpty(payMethodListParam.skipAction)) {
            launchAction(payMethodListParam.skipAction);
        } else {
            // With no skipAction, the activity ends with a fresh, empty PayMethodListResult.
            finishWithResult(new DidiGlobalPayMethodListData.PayMethodListResult());
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initStatusBar is called before super.onCreate, ahead of any view being set.
        initStatusBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_payment_activity_global_paymethod_setting_list);

        // The order matters: initBase first, then the views, then the presenter that attaches to
        // payMethodView, then the listener that calls the presenter.
        initBase();
        initView();
        initData();
        initClickListener();
    }

}
