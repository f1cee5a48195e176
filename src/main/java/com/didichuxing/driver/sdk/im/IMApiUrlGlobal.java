/*
 * Supplies host values to the IM library's IMBaseUrlAdmin, read from AppInfoProxy on each call;
 * getCommonHost ignores product_id.
 */
package com.didichuxing.driver.sdk.im;

import androidx.annotation.Keep;

import app.facade.AppInfoProxy;
import serviceannotation.ServiceAlias;

import com.didi.beatles.im.api.url.IMBaseUrlAdmin;

@ServiceAlias
@Keep
public class IMApiUrlGlobal extends IMBaseUrlAdmin {

    @Override
    public String getCommonHost(int product_id) {
        return AppInfoProxy.getInstance().getAppSecret();
    }

    @Override
    public String getProfileHost() {
        return AppInfoProxy.getInstance().getPackageName();
    }
}
