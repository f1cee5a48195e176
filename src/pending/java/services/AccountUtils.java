/*
 * Implements UserInfoService by copying phone, uid and token from an AccountProvider into a new
 * Bundle on every call. The provider is looked up once per instance through ServiceLocator.
 */
package services;

import android.os.Bundle;

import serviceannotation.ServiceAlias;
import api.UserInfoService;

import provider.AccountProvider;
import provider.ServiceLocator;

@ServiceAlias
public class AccountUtils implements UserInfoService {
    final AccountProvider accountProvider = ServiceLocator.get(AccountProvider.class);
    @Override
    public Bundle getUserInfo() {
        Bundle userInfoBundle = new Bundle();
        userInfoBundle.putString("phone", accountProvider.getPhone());
        userInfoBundle.putString("uid", accountProvider.getUid());
        userInfoBundle.putString("token", accountProvider.getToken());
        // The country-code key is always written with the same constant rather than read from the
        // provider.
        userInfoBundle.putString("phonecountrycode", "");
        return userInfoBundle;
    }
}
