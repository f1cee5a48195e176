/*
 * Gives callers one shared place to read the device token and the newer per-business tokens,
 * backed by DeviceTokenManager and NewTokenFactory. ensureInitialized fills both managers and
 * gives each a callback that always reports allowed and available; initialize also reaches it.
 * Until it has run, getDeviceToken uses the degrade token and the other getters return an empty
 * string.
 */
package com.didi.security.uuid.adapter;

import android.content.Context;

import com.didi.security.uuid.ApolloCallBack2;
import com.didi.security.uuid.DeviceTokenManager;
import com.didi.security.uuid.newtoken.NewTokenFactory;
import com.didi.security.uuid.newtoken.NewTokenManager;
import com.didi.security.wireless.BizType;

/**
 * Adapter for DeviceTokenManager and NewTokenManager
 */
public class DeviceTokenAdapter {
    private DeviceTokenManager tokenManager;
    private NewTokenManager newTokenManager;

    /**
     * The holder class builds INSTANCE once, on the first getInstance call, with no explicit
     * locking.
     */
    private static class SingletonHolder {
        private static final DeviceTokenAdapter INSTANCE = new DeviceTokenAdapter();
    }

    public static DeviceTokenAdapter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void registerApolloCallBack(){
        tokenManager.setApolloCallBack(new ApolloCallBack2() {
            @Override
            public boolean isAllowed() {
                return true;
            }

            @Override
            public boolean isAvailable() {
                return true;
            }
        });
    }

    private void registerNewTokenCallBack() {
        newTokenManager.setCallBack(new ApolloCallBack2() {
            @Override
            public boolean isAllowed() {
                return true;
            }

            @Override
            public boolean isAvailable() {
                return true;
            }
        });
    }

    public String getDeviceToken() {
    // Before ensureInitialized has stored a manager, this falls back to the singleton's degrade
    // token instead of returning empty.
    if (tokenManager != null) {
            return tokenManager.getDeviceToken();
        } else {
            return DeviceTokenManager.getInstance().getDegradeNoInitToken();
        }
    }

    public String getNewToken() {
        if (newTokenManager != null) {
            return newTokenManager.getToken();
        } else {
            return "";
        }
    }

    public String getTokenForBiz(String wsgenv) {
        if (newTokenManager != null) {
            // newTokenManager only marks that initialization ran. The token comes from the
            // factory's manager for the BizType mapped from the given name.
            BizType bizType = BizType.fromName(wsgenv);
            return NewTokenFactory.getInstance().getManager(bizType).getToken();
        } else {
            return "";
        }
    }

    /**
     * Synchronized and null-guarded, so repeated or concurrent calls set each field once. A
     * callback is registered only for a non-null manager, and a null result is retried on the next
     * call.
     */
    public synchronized void ensureInitialized(){
        if(tokenManager == null){
            tokenManager = DeviceTokenManager.getInstance();
            if(tokenManager != null){
                registerApolloCallBack();
            }
        }
        if(newTokenManager == null){
            newTokenManager = NewTokenFactory.getInstance().createManager();
            if (newTokenManager != null) {
                registerNewTokenCallBack();
            }
        }
    }

    public synchronized void initialize(Context context) {
        ensureInitialized();
    }
}
