/*
 * Hosts the unified payment screen as an activity that is also the presenter's view callback.
 * onCreate reads the JSON pay parameter from the intent extras and inflates the layout. It then
 * adds the payment view, picks and binds a presenter, hands the extras to it and subscribes to
 * EventBus. Lifecycle, back key and activity results are relayed to the presenter, and closing or
 * one specific pay error sets a result and finishes.
 */
package com.didi.unifiedPay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.didi.sdk.util.SystemUtil;
import com.didi.unified.pay.R;
import com.didi.unifiedPay.component.AbsUnifiedPaymentPresenter;
import com.didi.unifiedPay.component.IViewCallback;
import com.didi.unifiedPay.component.model.BackKeyType;
import com.didi.unifiedPay.component.model.PayErrorEvent;
import com.didi.unifiedPay.component.model.PayParam;
import com.didi.unifiedPay.component.presenter.impl.ManhattanUniPayPresenter;
import com.didi.unifiedPay.component.presenter.impl.TripUniPayPresenter;
import com.didi.unifiedPay.component.view.IPayView;
import com.didi.unifiedPay.component.view.PaymentView;
import com.didi.unifiedPay.sdk.net.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class UniPayActivity extends FragmentActivity implements IViewCallback {

    /**
     * Extras key for the JSON-encoded PayParam; UnifiedPayConstantProvider returns the same string
     * as its launch parameter key.
     */
    public static final String UNI_PAY_PARAM = "uni_pay_param";
    private String mSid;
    private PayParam mPayParam;
    private boolean isDestroyed;
    private AbsUnifiedPaymentPresenter mPayPresenter;
    private FrameLayout frameLayout;

    /**
     * Overridable hook that lets subclasses supply their own PaymentView.
     */
    protected PaymentView getPaymentView() {
        return new PaymentView(this);
    }

    private void bind(IPayView payView, AbsUnifiedPaymentPresenter payPresenter) {
        mPayPresenter.setIView(payView);
        payView.setListener(payPresenter);
    }

    private void initPresenter() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A trip order needs both a positive bid and a non-empty oid; bid 3 with an oid gives
        // TripUniPayPresenter, while bid 0 or an empty oid falls back to ManhattanUniPayPresenter.
        if (mPayParam.bid > 0 && !TextUtils.isEmpty(mPayParam.oid)) {
            mPayPresenter = new TripUniPayPresenter(this, //
                    fragmentManager, mSid, mPayParam.bid, mPayParam.oid, this);
        } else {
            mPayPresenter = new ManhattanUniPayPresenter(this, fragmentManager, mSid, this);
        }
    }

    private void initPayComponent() {
        // Requires setContentView to have run. The presenter is created only after the view is in
        // the container, and bind then links them.
        frameLayout = (FrameLayout) findViewById(R.id.oc_uni_fl_component_container);

        PaymentView paymentView = getPaymentView();
        frameLayout.addView(paymentView);
        initPresenter();
        bind(paymentView, mPayPresenter);
    }

    private boolean isActivityDestroyed() {
        return isDestroyed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtil.init(this);
        Bundle bundle = getIntent().getExtras();

        this.isDestroyed = false;

        getBundleData(bundle);
        if (mPayParam == null) {
            finish();
            return;
        }
        setContentView(R.layout.oc_uni_pay_activity_layout);
        initPayComponent();
        // The parsed PayParam joins the extras under pay_param, so onAdd sees it alongside the
        // original values.
        bundle.putSerializable("pay_param", mPayParam);
        mPayPresenter.onAdd(bundle);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mPayPresenter != null) {
            mPayPresenter.onRemove();
        }
        super.onDestroy();
        isDestroyed = true;
    }

    @Override
    protected void onResume() {
        // These relays use mPayPresenter unchecked, so they depend on onCreate having built it;
        // the presenter is told before the super call.
        mPayPresenter.onPageResume();
        mPayPresenter.onPageShow();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mPayPresenter.onPagePause();
        mPayPresenter.onPageHide();
        super.onPause();
    }

    @Override
    protected void onStart() {
        mPayPresenter.onPageStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        mPayPresenter.onPageStop();
        super.onStop();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (isActivityDestroyed()) {
            return false;
        }

        // Returns the presenter's decision for the back key, letting it consume the event; other
        // keys and a destroyed page return false.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (mPayPresenter != null) {
                return mPayPresenter.onBackPressed(BackKeyType.BackKey);
            }
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        mPayPresenter.onActivityResult(requestCode, resultCode, data);
    }

    private void getBundleData(Bundle bundle) {
        if (null == bundle) {
            return;
        }

        // The extra must hold the PayParam as a JSON String; an empty value asks the activity to
        // finish.
        String payParamString = (String) bundle.getSerializable(UNI_PAY_PARAM);
        if (TextUtils.isEmpty(payParamString)) {
            finish();
        }

        mPayParam = Util.objectFromJson(payParamString, PayParam.class);
        if (mPayParam != null) {
            mSid = mPayParam.sid;
        }
    }

    @Subscribe
    public void onEvent(PayErrorEvent event) {
        // Error 1059 ends the page with result code 3, the failure code in
        // UnifiedPayConstantProvider, plus errCode and message.
        if (event != null && event.errorCode == 1059) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("code", 3);
            bundle.putInt("errCode", event.errorCode);
            bundle.putString("message", event.message);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void closeView() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Closing reports code 2, the user-cancel code, with an empty message inside a RESULT_OK
        // result.
        bundle.putInt("code", 2);
        bundle.putString("message", "");
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public int requestCode(int requestCode) {
        // Request codes pass through unchanged.
        return requestCode;
    }
}
