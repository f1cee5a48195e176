/*
 * Keeps one process-wide monitor that turns telephony call-state changes into PhoneCallListener
 * callbacks. startListening stores the listeners and registers one of two objects: a
 * TelephonyCallback on API 31 and up, or the legacy PhoneStateListener below that. Both paths
 * update the shared callState and wasRinging fields and then call every listener in the set.
 * stopListening unregisters whatever was registered and drops all listeners, while removeListener
 * drops only one. isInCall is a separate one-shot query that never touches the tracked state.
 */
package com.didichuxing.tracklib.component.phone;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.didichuxing.tracklib.component.omega.OmegaHelper;
import com.didichuxing.tracklib.util.Logger2;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 电话通话状态监听器
 */
public class PhoneCallMonitor {

    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    private static final PhoneCallMonitor instance = new PhoneCallMonitor();

    // 注册过的通话状态回调
    private Set<PhoneCallListener> listeners = new HashSet<>();

    // 通话状态
    private int callState = TelephonyManager.CALL_STATE_IDLE;
    // 本次通话是否收到来电
    private boolean wasRinging = false;

    /**
     * Holds whatever startListening registered last, typed as Object; stopListening casts it back
     * through TelephonyCallbackCaster only on API 31 and up.
     */
    private Object registeredCallback;

    /**
     * Handles state changes on API 31 and up. The modern callback carries no phone number, so
     * listeners receive an empty string in onRinging and onOffHook.
     */
    @RequiresApi(31)
    private class ModernCallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {

        @Override
        public void onCallStateChanged(int state) {
            Logger2.logMessage("PhoneCallMonitor", "onCallStateChanged (modern): " + state);
            dispatchCallState(state, "");
        }
    }

    // 通话状态记录
    private final PhoneStateListener stateListener = new PhoneStateListener() {
        // Legacy path for API levels below 31. The number passed to onRinging and onOffHook comes
        // straight from the system callback.
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            Logger2.logMessage("PhoneCallMonitor", "onCallStateChanged: " + incomingNumber);
            switch (state) {
                // 挂断
                case TelephonyManager.CALL_STATE_IDLE:
                    callState = TelephonyManager.CALL_STATE_IDLE;
                    for (PhoneCallListener listener : listeners) {
                        Log.i("PhoneCallMonitor", "the phone is idle");
                        listener.onIdle(wasRinging);
                    }
                    break;

                // 接通
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    wasRinging = callState == TelephonyManager.CALL_STATE_RINGING;
                    callState = TelephonyManager.CALL_STATE_OFFHOOK;
                    for (PhoneCallListener listener : listeners) {
                        Log.i("PhoneCallMonitor", "the phone is in the state of off-hook");
                        listener.onOffHook(incomingNumber);
                    }
                    break;
                // 响铃
                case TelephonyManager.CALL_STATE_RINGING:
                    wasRinging = true;
                    callState = TelephonyManager.CALL_STATE_RINGING;
                    for (PhoneCallListener listener : listeners) {
                        Logger2.logInfo("PhoneCallMonitor", "the phone is in the state of ringing");
                        listener.onRinging(incomingNumber);
                    }
                default:
                    break;
            }
        }
    };

    public static PhoneCallMonitor getInstance() {
        return instance;
    }

    /**
     * Runs the state machine for the API 31 path. Each state first updates callState and
     * wasRinging and then notifies every listener, so a listener already sees the new state
     * recorded. Unknown state codes are ignored.
     */
    private void dispatchCallState(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                callState = TelephonyManager.CALL_STATE_IDLE;
                for (PhoneCallListener listener : listeners) {
                    Log.i("PhoneCallMonitor", "the phone is idle");
                    // wasRinging is not reset here. A call that rang but was never answered
                    // (RINGING then IDLE) therefore reports true, and the value stays until the
                    // next OFFHOOK or RINGING changes it.
                    listener.onIdle(wasRinging);
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // wasRinging is true only when the call was answered straight from RINGING. For
                // example, RINGING then OFFHOOK gives true, while an outgoing call (IDLE then
                // OFFHOOK) gives false.
                wasRinging = callState == TelephonyManager.CALL_STATE_RINGING;
                callState = TelephonyManager.CALL_STATE_OFFHOOK;
                for (PhoneCallListener listener : listeners) {
                    Log.i("PhoneCallMonitor", "the phone is in the state of off-hook");
                    listener.onOffHook(incomingNumber);
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                wasRinging = true;
                callState = TelephonyManager.CALL_STATE_RINGING;
                for (PhoneCallListener listener : listeners) {
                    Logger2.logInfo("PhoneCallMonitor", "the phone is in the state of ringing");
                    listener.onRinging(incomingNumber);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks if the device has the necessary permissions for phone state.
     *
     * @param context The application context to check with.
     * @return A boolean indicating whether the permission is granted.
     */
    private boolean hasPhoneStatePermission(Context context) {
        // Both branches check READ_PHONE_STATE the same way, so the result does not depend on SDK
        // level. Without the grant, startListening registers nothing and isInCall returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * A null varargs array is skipped. The set ignores a listener that is already present, so each
     * listener is notified once per change.
     */
    private void addListeners(PhoneCallListener... listeners) {
        if (listeners != null) {
            this.listeners.addAll(Arrays.asList(listeners));
        }
    }

    /**
     * 检查当前是否有通话
     *
     * @param context 上下文
     * @return true 正在通话
     */
    public boolean isInCall(Context context) {
        // Counts both RINGING and OFFHOOK as being in a call. Returns false when the permission is
        // missing or the service lookup yields null.
        boolean isInCall = false;
        if (hasPhoneStatePermission(context)) {
            TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            isInCall = phoneMgr != null && phoneMgr.getCallState() != TelephonyManager.CALL_STATE_IDLE;
        }
        return isInCall;
    }

    /**
     * 启动通话监听器
     */
    public void startListening(Context context, PhoneCallListener... listeners) {
        // Listeners are stored only after the permission check passes; without READ_PHONE_STATE
        // the passed listeners are discarded. Any exception is reported through
        // OmegaHelper.trackException and swallowed, so listeners may be stored with nothing
        // registered.
        try {
            if (hasPhoneStatePermission(context)) {
                addListeners(listeners);
                TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (phoneMgr != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (registeredCallback instanceof TelephonyCallback) {
                            phoneMgr.unregisterTelephonyCallback((TelephonyCallback) registeredCallback);
                        }
                        ModernCallStateCallback callback = new ModernCallStateCallback();
                        // Callbacks run on the context's main executor, so listener methods are
                        // called on the main thread.
                        phoneMgr.registerTelephonyCallback(context.getMainExecutor(), callback);
                        registeredCallback = callback;
                    } else {
                        phoneMgr.listen(stateListener, PhoneStateListener.LISTEN_CALL_STATE);
                        registeredCallback = stateListener;
                    }
                }
            }
        } catch (Exception e) {
            OmegaHelper.trackException("registerForCall", e);
        }
    }

    /**
     * 停止通话监听器
     */
    public void stopListening(Context context) {
        // Unregisters without a permission check. On API 31 and up, a null registeredCallback
        // falls back to removing the legacy listener.
        TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (phoneMgr != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (registeredCallback != null) {
                    phoneMgr.unregisterTelephonyCallback(TelephonyCallbackCaster.asTelephonyCallback(registeredCallback));
                } else {
                    phoneMgr.listen(stateListener, PhoneStateListener.LISTEN_NONE);
                }
            } else {
                phoneMgr.listen(stateListener, PhoneStateListener.LISTEN_NONE);
            }
        }
        // All listeners are dropped whichever path ran, so a later startListening must pass them
        // again.
        listeners.clear();
    }

    /**
     * Removes the listener from the set only; the system registration stays in place until
     * stopListening.
     */
    public void removeListener(PhoneCallListener listener) {
        listeners.remove(listener);
    }
}
