/*
 * Declares the wallet operations that callers use to initialise the payment SDK, open wallet,
 * credit card and unified-pay screens, and pass activity results back. Screen-opening calls take a
 * request as JSONObject and a JsCallback callback.
 */
package wallet;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.didi.onehybrid.jsbridge.JsCallback;

import org.json.JSONObject;

import component.ComponentAlias;

/**
 * WalletComponentSwitch reads this alias and passes it to InterceptManager to ask whether each
 * method is intercepted.
 */
@ComponentAlias(alias = "comp_unipay")
public interface WalletComponent2 {

    public void startWalletActivity(Activity activity);

    public void initSDK(Application app);

    public void handleActivityResult(int requestCode, int resultCode, Intent data);

    public void gotoCreditCardActivity(Activity activity, JSONObject request, JsCallback callback);

    public void startUniPayActivity(Activity activity, JSONObject reqInfo, JsCallback jsCallback);

}
