/*
 * Chooses the experiment config for an a/b test id. When the id equals the value of
 * didinet.b_2.d().c(), a region-specific key is tried first; otherwise, or when that key's a() is
 * false, the test id itself is looked up.
 */
package com.didichuxing.driver.sdk;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.k;

/**
 * 根据地区获取不同的实验
 */
public class RegionExperimentProvider implements didinet.a_2 {

    /**
     * 获取某些地区单独的实验id,也有可能是空字符串
     * @return 地区特定的实验id
     */
    private String regionAbTestKey() {
        // With a current value outside the three known regions, such as "mexico",
        // isRegion("latin") holds, so the latin key is chosen.
        String key = "";
        if (RegionUtils.isRegion("brazil")) {
            key = "fensalia_transreq_brazil_driver_ab";
        } else if (RegionUtils.isRegion("latin")) {
            key = "TRANS_LDSJ_AB";
        } else if (RegionUtils.isRegion("australia")) {
            key = "TRANS_AXSJ_AB";
        }
        return key;
    }

    @Override
    public didinet.a_2.c_2 a(String abTestId) {
        String iDidiClientId = didinet.b_2.d().c();
        if (!TextUtils.isEmpty(iDidiClientId) && iDidiClientId.equals(abTestId)) {
            String apolloKey = regionAbTestKey();
            if (!TextUtils.isEmpty(apolloKey)) {
                k config = com.didichuxing.apollo.sdk.a_2.f(apolloKey);
                if (config != null && config.a()) {
                    return new ApolloExperiment2(config);
                }
            }
        }
        k config = com.didichuxing.apollo.sdk.a_2.f(abTestId);
        // A null lookup yields the shared constant c_2.a.
        return config == null ? didinet.a_2.c_2.a : new ApolloExperiment2(config);
    }

}
