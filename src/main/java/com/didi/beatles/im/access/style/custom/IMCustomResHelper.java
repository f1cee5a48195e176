/*
 * Picks the custom resource builder for a business config, trying the config's own builder first,
 * then the global default, and finally EMPTY, so callers never get null.
 */
package com.didi.beatles.im.access.style.custom;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.didi.beatles.im.IMContextInfoHelper;
import com.didi.beatles.im.access.utils.IMBusinessConfig;

/**
 * 功能：定义自己的专用资源（通过IMCustomResBuilder来实现）
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class IMCustomResHelper {

    @NonNull
    public static IMCustomResBuilder get(@Nullable IMBusinessConfig config) {
        // A null config returns EMPTY at once and does not consult the global default builder.
        if (config == null) {
            return IMCustomResBuilder.EMPTY;
        }
        IMCustomResBuilder builder = config.getCustomResBuilder();
        if (builder != null) {
            return builder;
        }
        builder = IMContextInfoHelper.getDefaultCustomResBuilder();
        if (builder != null) {
            return builder;
        }
        return IMCustomResBuilder.EMPTY;
    }
}
