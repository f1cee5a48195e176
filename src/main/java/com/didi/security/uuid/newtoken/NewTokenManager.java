/*
 * The token of one business (its BizType): made once and kept in the app's private preferences
 * (security_new_token) under the business name. While the switch disallows tokens it answers an
 * empty token.
 */
package com.didi.security.uuid.newtoken;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.security.uuid.ApolloCallBack2;
import com.didi.security.wireless.BizType;

import java.util.UUID;

public class NewTokenManager {
    private final Context context;
    private final BizType bizType;
    private ApolloCallBack2 callBack;

    NewTokenManager(Context context, BizType bizType) {
        this.context = context;
        this.bizType = bizType;
    }

    ApolloCallBack2 callBack() {
        return callBack;
    }

    public void setCallBack(ApolloCallBack2 callBack) {
        this.callBack = callBack;
    }

    public synchronized String getToken() {
        ApolloCallBack2 cb = callBack;
        if (cb != null && (!cb.isAllowed() || !cb.isAvailable())) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences("security_new_token", Context.MODE_PRIVATE);
        String token = prefs.getString(bizType.getName(), null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(bizType.getName(), token).apply();
        }
        return token;
    }
}
