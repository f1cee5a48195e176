/*
 * Stand-in for the analytics upload-rule interceptor (com.example.uploadrule): it tags each event
 * the adapter tracks with the order the driver is on, which its ParamsProvider gives.
 */
package com.example.uploadrule;

import android.content.Context;

import com.didiglobal.omegasdkadapter.OmegaAdapterInterceptor;

import java.util.Map;

public class OmegaUploadRuleInterceptor implements OmegaAdapterInterceptor {

    private final ParamsProvider provider;

    public OmegaUploadRuleInterceptor(ParamsProvider provider) {
        this.provider = provider;
    }

    @Override
    public void intercept(String eventId, Map<String, Object> attrs) {
        String orderId = provider.getOrderId();
        if (orderId != null && !orderId.isEmpty() && !attrs.containsKey("order_id")) {
            attrs.put("order_id", orderId);
        }
    }

    public interface ParamsProvider {
        Context getContext();

        String getOrderId();
    }
}
