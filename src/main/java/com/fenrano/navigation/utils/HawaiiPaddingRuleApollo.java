/*
 * Exposes one remote on/off switch for the padding rule, created once through getInstance behind a
 * private constructor.
 */
package com.fenrano.navigation.utils;

import androidx.annotation.NonNull;

import com.example.compapollovisitor.BaseApollo;
import mapconfig.Flags;

public class HawaiiPaddingRuleApollo extends BaseApollo {

    private static HawaiiPaddingRuleApollo instance;

    private HawaiiPaddingRuleApollo() {

    }

    public static HawaiiPaddingRuleApollo getInstance() {
        if (null == instance) {
            instance = new HawaiiPaddingRuleApollo();
            // When the Apollo flag is off, init is skipped and enabled stays false. The instance
            // is still cached, so a later call never runs init.
            if(Flags.isApolloEnabled()) {
                instance.init();
            }
        }
        return instance;
    }

    private boolean enabled = false;

    @Override
    protected String getKey() {
        return "global_map_d_hawaii_padding_rule";
    }

    @Override
    protected boolean reAllow() {
        return false;
    }

    @Override
    protected void initParams(@NonNull com.didichuxing.apollo.sdk.i params) {
        enabled = params.b("opt", 0).intValue() == 1;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
