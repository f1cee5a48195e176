/*
 * Handles an ability request by recording a trace event, then handing abilityId, traceId and data
 * to ZeusSdk on the current activity.
 */
package zeus.bridge;

import android.app.Activity;

import com.didiglobal.driver.common.ActivityTracker;
import com.didiglobal.driver.sdk.zeus.ZeusSdk;
import com.didiglobal.lambo.TraceFactory;
import com.google.gson.JsonElement;

import java.util.HashMap;

import zeus.ZeusService;
import serviceannotation.ServiceAlias;

/**
 * Zeus 能力拦截器，用于桥接zeus能力
 */
@ServiceAlias
public class ZeusInterceptor implements ZeusService {

    @Override
    public boolean intercept(String abilityId, String traceId, JsonElement data) {
        try {
            HashMap<String, Object> params = new HashMap<>(2);
            params.put("abilityId", abilityId);
            params.put("traceId", traceId);
            TraceFactory.getProvider().logLowPriority("Zeus拦截", params);
        } catch (Exception e) {
            TraceFactory.getProvider().logLowPrioritySimple("Zeus拦截异常");
        }
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        // Returns false without calling ZeusSdk when no activity is current; otherwise it returns
        // ZeusSdk's result.
        return activity != null && ZeusSdk.applyFromJson(activity, abilityId, traceId, data);
    }
}
