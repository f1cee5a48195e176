/*
 * Runs the unified payment screen for a host FragmentActivity that forwards its lifecycle, key and
 * result callbacks here. setContainer must come first, to supply the activity and an optional view
 * callback. onCreate then parses the pay parameter JSON from the intent extras, inflates the
 * layout, builds and wires the payment view and presenter, and subscribes to EventBus. Later
 * callbacks are relayed to the presenter, while closing or one specific pay error writes a result
 * back to the activity. onDestroy releases the presenter, the injector and the activity reference,
 * after which most calls return early.
 */
package com.didi.unifiedPay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.didi.unified.pay.R;
import com.didi.unifiedPay.component.IViewCallback;
import com.didi.unifiedPay.component.model.BackKeyType;
import com.didi.unifiedPay.component.model.PayErrorEvent;
import com.didi.unifiedPay.component.model.PayParam;
import com.didi.unifiedPay.proxy.IGlobalUniPayActivityProxy;
import com.didi.unifiedPay.proxy.IViewCallbackProxy;
import com.didi.unifiedPay.sdk.net.Util;
import com.didi.unifiedPay.util.ABTestProxyHolder;
import com.didi.unifiedPay.util.OmegaUtils;
import com.didi.unifiedPay.util.UniPayParamUtil;

import global.didi.pay.GlobalPaymentView;
import global.didi.pay.IGlobalPayView;
import global.didi.pay.newview.NewGlobalPaymentView;
import global.didi.pay.presenter.GlobalAbsPaymentPresenter;
import global.didi.pay.presenter.GlobalUniPayPresenter;
import global.didi.pay.threeds.method.cybs.CybsInjector;
import global.didi.pay.ui.theme.UnifiedPayTheme;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class GlobalUniPayActivityProxy implements IGlobalUniPayActivityProxy {

    /**
     * Created in initPayComponent and null if onCreate returned early, which is why every
     * lifecycle relay checks it.
     */
    protected GlobalAbsPaymentPresenter mPayPresenter;
    protected IGlobalPayView mPaymentView;
    /**
     * Session id copied from PayParam.sid and passed into the presenter; it stays null when no
     * parameter was parsed.
     */
    private String mSid;

    protected PayParam mPayParam;
    /**
     * Host activity supplied by setContainer and cleared in onDestroy, after which navigation and
     * result calls become no-ops.
     */
    private FragmentActivity activity;
    private IViewCallbackProxy viewCallbackProxy;
    /**
     * Set false in onCreate and true in onDestroy; once it is true, onKeyUp stops handling keys.
     */
    private boolean isDestroyed;
    private CybsInjector injector;

    @Override
    public void setContainer(FragmentActivity activity, IViewCallbackProxy viewCallback) {
        this.activity = activity;
        this.viewCallbackProxy = viewCallback;
    }
    
    /**
     * The presenter receives the view, and the view reports general, Pix and installment events
     * back to that presenter. It reads the mPayPresenter field rather than the argument, so
     * initPayComponent must assign the field before calling this.
     */
    private void bind(IGlobalPayView payView, GlobalAbsPaymentPresenter payPresenter) {
        mPayPresenter.setIView(payView);
        payView.setListener(payPresenter);
        payView.setPixViewListener(payPresenter);
        payView.setInstallmentListener(payPresenter);
    }

    private boolean isActivityDestroyed() {
        return isDestroyed;
    }

    @Override
    public void callStartActivity(Intent intent) {
        if (activity == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public int requestCode(int requestCode) {
        return requestCode;
    }

    /**
     * A registered resource configuration proxy updates the configuration of the new base context;
     * without one, the context is left as is.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        if (UniPayParamUtil.getResourceConfigurationProxy() != null) {
            UniPayParamUtil.getResourceConfigurationProxy().updateConfiguration(newBase);
        }
    }

    @Override
    public void onStart() {
        if (mPayPresenter != null) {
            mPayPresenter.onPageStart();
        }
    }

    @Override
    public void onStop() {
        if (mPayPresenter != null) {
            mPayPresenter.onPageStop();
        }
    }

    @Override
    public void onResume() {
        // Resume and show are sent together, as are pause and hide below, so the presenter's page
        // visibility follows the activity.
        if (mPayPresenter != null) {
            mPayPresenter.onPageResume();
            mPayPresenter.onPageShow();
        }
    }

    @Override
    public void onPause() {
        if (mPayPresenter != null) {
            mPayPresenter.onPagePause();
            mPayPresenter.onPageHide();
        }
    }

    /**
     * 页面创建，初始化数据，接收页面发过来的数据。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (activity == null) {
            return;
        }
        // The payment parameters come only from the intent extras; savedInstanceState is never
        // used to restore them.
        Bundle activityBundle = activity.getIntent().getExtras();

        if (null == activityBundle) {
            // A recreated activity that has lost its extras is reported as an exception event
            // before the page closes.
            if (savedInstanceState != null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("savedInstanceState is not null");
                trackExceptionEvent(stringBuilder.toString());
            }
            activity.finish();
            return;
        }

        // Created before the content view, so getInjector returns non-null from here until
        // teardown.
        injector = new CybsInjector().onCreate(activity);

        this.isDestroyed = false;

        getBundleData(activityBundle);
        if (activity.isFinishing()) {
            return;
        }

        // The layout must be set before initPayComponent, which looks up the component container
        // inside it.
        activity.setContentView(R.layout.oc_uni_pay_activity_layout);

        initPayComponent();
        // The parsed PayParam object goes back into the same extras under pay_param, so the
        // presenter reads it together with the original extras in onAdd.
        activityBundle.putSerializable("pay_param", mPayParam);
        mPayPresenter.onAdd(activityBundle);

        // Registered last, so onEvent only runs once the presenter and view exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops onEvent from running during teardown.
        EventBus.getDefault().unregister(this);

        if (mPayPresenter != null) {
            mPayPresenter.onRemove();
        }

        isDestroyed = true;
        if (injector != null) {
            injector.onDestroy();
        }
        // Dropping the reference makes finish, closeView, onEvent and the start-activity calls
        // return early from now on.
        activity = null;
    }

    /**
     * Uses activity without a check, so it may only run while the activity is set, as
     * initPayComponent ensures. The anonymous IViewCallback sends each request to
     * viewCallbackProxy when setContainer supplied one. Otherwise it uses this proxy's own method
     * of the same name.
     */
    protected GlobalAbsPaymentPresenter createPresenter() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        
        return new GlobalUniPayPresenter(activity, fragmentManager, mSid, new 
                IViewCallback() {
                    
                    @Override
                    public void callStartActivity(Intent intent) {
                        if (GlobalUniPayActivityProxy.this.viewCallbackProxy != null) {
                            GlobalUniPayActivityProxy.this.viewCallbackProxy.callStartActivity(intent);
                        } else {
                            GlobalUniPayActivityProxy.this.callStartActivity(intent);
                        }
                    }
                    
                    @Override
                    public void callStartActivityForResult(Intent intent, int requestCode) {
                        if (GlobalUniPayActivityProxy.this.viewCallbackProxy != null) {
                            GlobalUniPayActivityProxy.this.viewCallbackProxy.callStartActivityForResult(intent, requestCode);
                        } else {
                            GlobalUniPayActivityProxy.this.callStartActivityForResult(intent, requestCode);
                        }
                        
                    }
                    
                    @Override
                    public int requestCode(int requestCode) {
                        if (GlobalUniPayActivityProxy.this.viewCallbackProxy != null) {
                            return GlobalUniPayActivityProxy.this.viewCallbackProxy.requestCode(
                                    requestCode);
                        } else {
                            return GlobalUniPayActivityProxy.this.requestCode(requestCode);
                        }
                        
                    }
                    
                    @Override
                    public void closeView() {
                        if (GlobalUniPayActivityProxy.this.viewCallbackProxy != null) {
                            GlobalUniPayActivityProxy.this.viewCallbackProxy.closeView();
                        } else {
                            GlobalUniPayActivityProxy.this.closeView();
                        }
                    }
                });
    }

    protected IGlobalPayView createPaymentView() {
        // The new view is used only when an A/B switch is registered and reports isNewTrip. With
        // no switch, or a false answer, GlobalPaymentView is used.
        if (ABTestProxyHolder.getNewUISwitch() != null && ABTestProxyHolder.getNewUISwitch().isNewTrip()) {
            return new NewGlobalPaymentView(activity);
        }
        return new GlobalPaymentView(activity);
    }

    private void initPayComponent() {
        if (activity == null) {
            return;
        }
        mPaymentView = createPaymentView();
        mPayPresenter = createPresenter();
        FrameLayout frameLayout = (FrameLayout)activity.findViewById(R.id.oc_uni_fl_component_container);
        // The result of createPaymentView is cast to View, so any override must return an
        // IGlobalPayView that is also a View.
        frameLayout.addView((View)mPaymentView);
        bind(mPaymentView, mPayPresenter);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key is handled, and the presenter decides whether to consume it; other
        // keys, a missing presenter or a destroyed page give false.
        if (isActivityDestroyed()) {
            return false;
        }

        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (mPayPresenter != null) {
                return mPayPresenter.onBackPressed(BackKeyType.BackKey);
            }
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPayPresenter != null) {
            mPayPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void getBundleData(Bundle bundle) {
        if (null == bundle) {
            activity.finish();
            return;
        }

        try {
            // The extra must hold the PayParam as a JSON String. A value of another type throws,
            // the catch below prints it, and mPayParam stays null.
            String payParamString = (String)bundle.getSerializable(UNI_PAY_PARAM);
            if (TextUtils.isEmpty(payParamString)) {
                activity.finish();
                return;
            }

            mPayParam = Util.objectFromJson(payParamString, PayParam.class);
            // When parsing yields null, mSid stays unset and the presenter is built with a null
            // session id.
            if (mPayParam != null) {
                mSid = mPayParam.sid;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(PayErrorEvent event) {
        if (activity == null) {
            return;
        }
        // Only error 1059 is handled. The result carries code 3, the value
        // UnifiedPayConstantProvider gives for a failed payment, plus the original errCode and
        // message.
        if (event != null && event.errorCode == 1059) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("code", 3);
            bundle.putInt("errCode", event.errorCode);
            bundle.putString("message", event.message);
            intent.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void closeView() {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Code 2 is the user-cancel code in UnifiedPayConstantProvider. It is sent with an empty
        // message inside a RESULT_OK result.
        bundle.putInt("code", 2);
        bundle.putString("message", "");
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    private void trackExceptionEvent(String msg) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Analytics events go under tech_cashier_common_exception with the fixed scence tag
        // cashier1.0 and the given message.
        params.put("scence", "cashier1.0");
        params.put("msg", msg);
        OmegaUtils.trackEvent("tech_cashier_common_exception", params);
    }

    @Override
    public void finish() {
        if (null == activity) {
            return;
        }
        // Applies no enter animation and the bottom_out exit animation to the host activity.
        activity.overridePendingTransition(0, R.anim.bottom_out);
    }

    @Override
    public void callStartActivityForResult(Intent intent, int requestCode) {
        if (null == activity) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
    
    @Override
    @Nullable
    public CybsInjector getInjector() {
        // Null until onCreate gets past the extras check, and kept after onDestroy has released
        // it.
        return injector;
    }

    protected void setBackground(UnifiedPayTheme unifiedPayTheme) {
        if (activity == null) {
            return;
        }
        if (unifiedPayTheme == null) {
            return;
        }

        // Needs the content view from onCreate. It hides the gray overlay, then paints the root
        // with the theme's main colour resource and shows the theme logo.
        View rootView = activity.findViewById(R.id.oc_uni_rl_rootview);
        View grayView = activity.findViewById(R.id.oc_uni_view_gray);
        grayView.setVisibility(View.GONE);
        rootView.setBackgroundResource(unifiedPayTheme.getMainColor());
        ImageView centerLogo = activity.findViewById(R.id.oc_uni_center_logo);
        centerLogo.setImageResource(unifiedPayTheme.getLogo());
    }
}
