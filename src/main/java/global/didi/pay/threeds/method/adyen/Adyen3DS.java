/*
 * Runs an Adyen 3DS challenge from a server action JSON and reports exactly one outcome to an
 * outer listener. handleAction(JSONObject) shows a loading dialog, checks and parses the action,
 * then takes one of two paths. Redirect-style actions (version "1.0") launch AdyenActionActivity
 * and wait for its result on the default EventBus. All other actions (version "2.0") go to the
 * in-process handler, which calls the wrapper directly. Both paths end in the inner wrapper, which
 * passes on only the first outcome per start, dismisses the dialog and forwards to the listener
 * given to registerListener, so registerListener should run before handleAction.
 */
package global.didi.pay.threeds.method.adyen;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.adyen.checkout.components.ActionComponentData;
import com.adyen.checkout.components.model.payments.response.Action;
import com.didi.global.fintech.cashier.lib.ui.GCUI3DSLoadingView;

import global.didi.pay.threeds.ThreeDSFactory;
import global.didi.pay.threeds.config.Base3DSConfig;
import global.didi.pay.threeds.contract.IAdyen3DS;
import global.didi.pay.threeds.method.base.Base3DS;
import global.didi.pay.threeds.method.base.IBase3DSListener;
import global.didi.pay.threeds.network.model.ThreedsError;
import global.didi.pay.threeds.ut.ThreeDSUT;
import global.didi.pay.threeds.utils.ThreeDSApollo;
import global.didi.pay.threeds.utils.ThreeDSLog;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class Adyen3DS extends Base3DS<Base3DSConfig> implements IAdyen3DS {
    /**
     * Single funnel for outcomes from both the handler path and the EventBus path, so the
     * first-callback guard covers both.
     */
    private Adyen3DSListenerWrapper mAdyen3DSListenerWrapper = new Adyen3DSListenerWrapper();
    private Base3DSConfig base3DSConfig;
    private IAdyenActionHandler mPresenter;
    private FragmentActivity mActivity;
    /**
     * Test-environment flag read once from ThreeDSApollo and passed to both this handler and
     * AdyenActionActivity, so both paths use the same setting.
     */
    private boolean mSwitcher;

    /**
     * The handler is built once here, but it has no listener until registerListener attaches the
     * wrapper.
     */
    public Adyen3DS(Base3DSConfig base3DSConfig, FragmentActivity activity) {
        super(base3DSConfig, activity);
        this.base3DSConfig = base3DSConfig;
        mAdyen3DSListenerWrapper.setBase3DSConfig(base3DSConfig);
        mActivity = activity;
        mSwitcher = ThreeDSApollo.useAdyenTestEnv();
        mPresenter = new AdyenActionHandler(mActivity, mSwitcher);
    }

    @Override
    public boolean checkActionJsonObject(JSONObject jsonObject) {
        // Validity is tested by a trial parse: any exception from the deserializer means invalid.
        // The parsed result is dropped, so the caller parses the same JSON a second time.
        try{
            Action.SERIALIZER.deserialize(jsonObject);
        }catch (Exception e){
            return false;
        }
        return true;
    }

    @Override
    public Base3DSConfig getAdyenConfig() {
        return base3DSConfig;
    }

    @Override
    public void handleAction(Action action) {
        // The handler decides the path. For the activity path this object must be subscribed
        // before the activity starts, because the activity posts its result when it finishes; the
        // isRegistered check keeps a repeated action from registering the same subscriber twice.
        if (mPresenter.openActivityHandle(action)) {
            ThreeDSLog.i("Adyen3DS handleAction redirectComponent Adyen1.0");
            ThreeDSUT.trackExceptionEvent("3ds_adyen", "hit Adyen1.0");
            set3dsVersion("1.0");
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            AdyenActionActivity.startActionActivity(mActivity, action, mSwitcher);
        } else {
            ThreeDSLog.i("Adyen3DS handleAction adyen3DS2Component Adyen2.0");
            set3dsVersion("2.0");
            // On this path results come back through the listener set on the handler in
            // registerListener, not through EventBus.
            mPresenter.handleAction(action);
        }
    }

    @Override
    public void handleAction(JSONObject o) {
        // onStart re-arms the first-callback guard and shows the loading dialog before validation,
        // so an invalid action still ends through the wrapper, which dismisses the dialog.
        mAdyen3DSListenerWrapper.onStart();
        if (!checkActionJsonObject(o)) {
            ThreeDSUT.trackAdyenVerifySt("invalid");
            ThreeDSLog.e("Adyen3DS jsonObject deserialize fail");
            // Called directly rather than posted, so an invalid action goes through the same error
            // mapping as results from the activity.
            onEvent(ThreedsError.Companion.getUNKNOWN_ERROR());
            return;
        }
        Action action = Action.SERIALIZER.deserialize(o);
        ThreeDSUT.trackAdyenVerifySt(action.getType());
        handleAction(action);
    }

    @Subscribe
    public void onEvent(ActionComponentData data) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mAdyen3DSListenerWrapper.onSuccess(data);
    }

    @Subscribe
    public void onEvent(ThreedsError threedsError) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (threedsError.getErrDetail() == null) {
            mAdyen3DSListenerWrapper.onFailure(ThreedsError.Companion.getSDK_ERROR(), ThreeDSFactory.ThreeDSModel.Adyen);
        } else if (threedsError.getErrDetail().equals("Cancel")) {
            mAdyen3DSListenerWrapper.onCancel(ThreedsError.Companion.getTHREE_DS_USER_CANCEL(), ThreeDSFactory.ThreeDSModel.Adyen);
        } else {
            mAdyen3DSListenerWrapper.onFailure(threedsError, ThreeDSFactory.ThreeDSModel.Adyen);
        }
    }

    @Override
    public void registerListener(IAdyen3DSListener listener) {
        mAdyen3DSListenerWrapper.setOutAdyen3DSListener(listener);
        mPresenter.setListener(mAdyen3DSListenerWrapper);
    }

    @Override
    public void unregisterListener() {
        mAdyen3DSListenerWrapper.setOutAdyen3DSListener(null);
        mPresenter.setListener(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void update3dsSessionId(String sessionId) {
        updateSessionId(sessionId);
    }

    @Override
    public void updateOrderId(String orderType, String orderId) {
        updateOrderIdImpl(orderType, orderId);
    }

    /**
     * Wraps the caller's listener: it lets one outcome through per onStart, records tracking
     * events and owns the loading dialog.
     */
    class Adyen3DSListenerWrapper implements IAdyen3DSListener {
        private IAdyen3DSListener outAdyen3DSListener = null;
        private final GCUI3DSLoadingView dialog = new GCUI3DSLoadingView();
        private Base3DSConfig base3DSConfig = null;
        /**
         * Set to true by onStart. Each outcome method calls getAndSet(false), so only the first
         * outcome after a start is forwarded; for example, a failure arriving after a success is
         * only tracked as a duplicate.
         */
        private final AtomicBoolean isFirstCallback = new AtomicBoolean(true);
        long startTime = System.currentTimeMillis();

        public void setOutAdyen3DSListener(IAdyen3DSListener outAdyen3DSListener) {
            this.outAdyen3DSListener = outAdyen3DSListener;
        }

        public void setBase3DSConfig(Base3DSConfig config) {
            this.base3DSConfig = config;
        }

        /**
         * Every forwarded outcome passes through here before the outer listener is called, so the
         * dialog is gone when the caller reacts.
         */
        private void onFinish() {
            dialog.dismissAllowingStateLoss();
            ThreeDSUT.trackLoadingEnd(System.currentTimeMillis() - startTime);
        }

        @Override
        public void onCancel(@NonNull ThreedsError e, @NonNull ThreeDSFactory.ThreeDSModel from) {
            ThreeDSLog.i("Adyen3DS onCancel");
            if (!isFirstCallback.getAndSet(false)) {
                ThreeDSUT.trackExceptionEvent("3ds_adyen",
                        TextUtils.isEmpty(base3DSConfig.getTdsVersion()) ? "hit Adyen(unknown) callback 2 times: onCancel" : String.format("hit Adyen(%s) callback 2 times: onCancel", base3DSConfig.getTdsVersion()));
                return;
            }
            // Cancel is tracked with flag 1 and failure with flag 0, with the error code and
            // detail left empty.
            ThreeDSUT.trackAdyenVerifySdkEx("cancel", 1, "", "", "");
            if (null != base3DSConfig) {
                ThreeDSUT.track3dsSdkErrorSt(e.getErrCode(), base3DSConfig.getSessionId(), from.name(), base3DSConfig.getTdsVersion());
            }
            onFinish();
            if (null != outAdyen3DSListener) {
                outAdyen3DSListener.onCancel(e, from);
            }
        }

        @Override
        public void onFailure(@NonNull ThreedsError e, @NonNull ThreeDSFactory.ThreeDSModel from) {
            ThreeDSLog.e("Adyen3DS onFailure");
            if (!isFirstCallback.getAndSet(false)) {
                ThreeDSUT.trackExceptionEvent("3ds_adyen",
                        TextUtils.isEmpty(base3DSConfig.getTdsVersion()) ? "hit Adyen(unknown) callback 2 times: onFailure" : String.format("hit Adyen(%s) callback 2 times: onFailure", base3DSConfig.getTdsVersion()));
                return;
            }
            // Unlike cancel, the tracking call carries the error's own code and detail.
            ThreeDSUT.trackAdyenVerifySdkEx("fail", 0, e.getErrCode(), e.getErrDetail(), "");
            if (null != base3DSConfig) {
                ThreeDSUT.track3dsSdkErrorSt(e.getErrCode(), base3DSConfig.getSessionId(), from.name(), base3DSConfig.getTdsVersion());
            }
            onFinish();
            if (null != outAdyen3DSListener) {
                outAdyen3DSListener.onFailure(e, from);
            }
        }

        @Override
        public void onSuccess(ActionComponentData actionComponentData) {
            ThreeDSLog.i("Adyen3DS onSuccess");
            // avoid repeated callbacks to the caller
            if (!isFirstCallback.getAndSet(false)) {
                ThreeDSUT.trackExceptionEvent("3ds_adyen",
                        TextUtils.isEmpty(base3DSConfig.getTdsVersion()) ? "hit Adyen(unknown) callback 2 times: onSuccess" : String.format("hit Adyen(%s) callback 2 times: onSuccess", base3DSConfig.getTdsVersion()));
                return;
            }
            String data = "";
            // If serialization fails the tracked data stays empty, but success is still forwarded
            // with the original object.
            try {
                data = ActionComponentData.SERIALIZER.serialize(actionComponentData).toString();
            }catch (Exception ignore) {}
            ThreeDSUT.trackAdyenVerifySdkEx("success", 0, "", "", data);
            onFinish();
            if (null != outAdyen3DSListener) {
                outAdyen3DSListener.onSuccess(actionComponentData);
            }
        }

        public void onStart() {
            ThreeDSLog.i("Adyen3DS onStart");
            isFirstCallback.set(true);
            startTime = System.currentTimeMillis();
            // Shown only when not already visible and when the config asks for loading, so a
            // repeated start does not show a second dialog.
            if (!dialog.isVisible() && Adyen3DS.this.getConfig().getNeedLoading()) {
                dialog.show(getActivity(Adyen3DS.this).getSupportFragmentManager());
            }
            ThreeDSUT.trackLoadingStart();
        }
    }

    /**
     * Accessor the inner wrapper uses to reach the enclosing instance's activity for the fragment
     * manager.
     */
    static FragmentActivity getActivity(Adyen3DS adyen3DS) {
        return adyen3DS.mActivity;
    }
}
