/*
 * Lifecycle contract that an activity forwards its callbacks to, so an implementation can drive
 * the payment screen without being the activity itself. It also takes on the 3DS injection and
 * view-callback roles through the two interfaces it extends.
 */
package com.didi.unifiedPay.proxy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import global.didi.pay.threeds.method.cybs.ICybs3DSInjectProvider;

public interface IGlobalUniPayActivityProxy extends ICybs3DSInjectProvider, IViewCallbackProxy {
    /**
     * Set once, when the interface is first initialised, from the loaded constant provider; it is
     * an empty string if no provider was found at that moment.
     */
    String UNI_PAY_PARAM = UnifiedPayConstantProxy.globalUniPayActivityParamKey();

    void finish();

    void onCreate(@Nullable Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    boolean onKeyUp(int keyCode, KeyEvent event);

    /**
     * Hands the implementation the host activity and the callback target that its later lifecycle
     * calls will act on.
     */
    void setContainer(FragmentActivity activity, IViewCallbackProxy viewCallbackProxy);

    void attachBaseContext(Context context);
}
