/*
 * Adds shared fields to an event's parameter map, then hands the map to OmegaSDKAdapter.trackEvent
 * for subclasses that report events.
 */
package analysis;

import android.os.Build;

import com.didiglobal.driver.analysis.OnlineToken;
import com.didiglobal.driver.analysis.AnalysisLoader;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;

import token.OnlineTokenHolder;
import util.StringUtils2;

public class AnalysisReporter extends AnalysisLoader {

    private final String category = "monitor_analysis";

    protected void trackEvent(String eventID, Map<String, Object> params) {
        // A null map is replaced so the common fields still go out; a non-null map is filled in
        // place, so the caller's map gains these keys.
        if (params == null) {
            params = new HashMap<>();
        }
        //添加公共参数
        OnlineToken onlineToken = OnlineTokenHolder.getOnlineToken();
        // The token and its timestamp are added together, and only when the token string is
        // non-empty.
        if (onlineToken != null && !StringUtils2.isEmpty(onlineToken.getOnlineToken())) {
            params.put("pub_online_token", onlineToken.getOnlineToken());
            params.put("pub_online_timestamp", onlineToken.getOnlineTimeStamp());
        }
        //添加设备品牌、型号
        params.put("pub_brand", Build.BRAND);
        params.put("pub_model", Build.MODEL);
        OmegaSDKAdapter.trackEvent(eventID, params);
    }
}
