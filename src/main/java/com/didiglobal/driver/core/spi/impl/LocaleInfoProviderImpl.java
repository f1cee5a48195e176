/*
 * Answers locale queries for code that looks it up through ServiceAlias. Time zone, country code
 * and locale come straight from LocaleManager, while the UTC offset is worked out with a fallback.
 */
package com.didiglobal.driver.core.spi.impl;

import android.text.TextUtils;

import app.facade.LocaleInfo;
import com.didichuxing.driver.sdk.util.TimeUtils;
import com.didiglobal.driver.core.support.locale.LocaleManager;
import com.didiglobal.driver.core.support.util.CityIdUtil;
import serviceannotation.ServiceAlias;

@ServiceAlias
public final class LocaleInfoProviderImpl implements LocaleInfo {

    @Override
    public String getTimeZone() {
        return LocaleManager.getTimeZone();
    }

    @Override
    public String getCountryCode() {
        return LocaleManager.getCountryCode();
    }

    @Override
    public String getLocale() {
        return LocaleManager.getInstance().getLocale();
    }

    @Override
    public String getUtcOffset() {
        // Prefers the offset tied to the current location. TextUtils.isEmpty treats null and empty
        // alike, so either one falls back to the device offset from TimeUtils.
        String locationUtcOffset = CityIdUtil.getInstance().getLocationUtcOffset();
        if (TextUtils.isEmpty(locationUtcOffset)) {
            locationUtcOffset = TimeUtils.getTimeZoneOffsetMinutes();
        }
        return locationUtcOffset;
    }
}
