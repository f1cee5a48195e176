/*
 * Forwards each wallet call to an implementation of WalletComponent2 that InterceptManager loads,
 * unless InterceptManager reports that method as intercepted under the interface's alias. A single
 * lazily built instance holds the delegate and the alias, both fixed at construction. When the
 * delegate is null, calls do nothing. When a call is intercepted, the three screen-opening calls
 * also show an error message, while initSDK and handleActivityResult are skipped without one.
 */
package wallet;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.didi.onehybrid.jsbridge.JsCallback;

import intercept.InterceptManager;

import org.json.JSONObject;

import component.ComponentAlias;

final public class WalletComponentSwitch implements WalletComponent2  {
    private final WalletComponent2 delegate;
    private final String alias;

    /**
     * With the holder idiom, the instance is built on the first getInstance call, and JVM class
     * initialisation ensures it is built only once across threads.
     */
    private static final class Holder {
        static final WalletComponentSwitch instance = new WalletComponentSwitch();
    }

    public static final WalletComponentSwitch getInstance() {
        return Holder.instance;
    }

    private WalletComponentSwitch() {
        // Every method checks this for null before forwarding, so a missing service makes each
        // call a no-op.
        delegate = InterceptManager.INSTANCE.loadService(WalletComponent2.class);
        // getAnnotation returns null if the annotation is absent. WalletComponent2 declares it, so
        // this reads comp_unipay.
        alias = WalletComponent2.class.getAnnotation(ComponentAlias.class).alias();
    }

    /**
     * InterceptManager is asked again on every call, and no result is cached here.
     */
    private boolean isDisabled(String method) {
        return InterceptManager.INSTANCE.isIntercepted(alias, method);
    }

    @Override
    public final void startWalletActivity(Activity activity) {
        boolean disabled = isDisabled("startWalletActivity");
        if (disabled) {
            // The error message appears even when the delegate is null, and once a call is
            // disabled it is never forwarded.
            InterceptManager.INSTANCE.showErrorMessage(alias);
        }
        if (delegate != null && !disabled) {
            delegate.startWalletActivity(activity);
        }
    }

    @Override
    public final void initSDK(Application app) {
        boolean disabled = isDisabled("initSDK");
        if (delegate != null && !disabled) {
            delegate.initSDK(app);
        }
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        boolean disabled = isDisabled("handleActivityResult");
        if (delegate != null && !disabled) {
            delegate.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void gotoCreditCardActivity(Activity activity, JSONObject request, JsCallback callback) {
        boolean disabled = isDisabled("gotoCreditCardActivity");
        if (disabled) {
            InterceptManager.INSTANCE.showErrorMessage(alias);
        }
        if (delegate != null && !disabled) {
            delegate.gotoCreditCardActivity(activity, request, callback);
        }
    }

    @Override
    public final void startUniPayActivity(Activity activity, JSONObject reqInfo, JsCallback jsCallback) {
        boolean disabled = isDisabled("startUniPayActivity");
        if (disabled) {
            InterceptManager.INSTANCE.showErrorMessage(alias);
        }
        if (delegate != null && !disabled) {
            delegate.startUniPayActivity(activity, reqInfo, jsCallback);
        }
    }




}
