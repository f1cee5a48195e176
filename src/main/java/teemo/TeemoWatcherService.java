/*
 * The app's receiver of Teemo's network-check results: each finished check (WatchData) is reported
 * as one analytics event carrying the request, the reply's error number and message, and the
 * failed checks.
 */
package teemo;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.didiglobal.teemo.model.WatchData;
import com.didiglobal.teemo.track.TeemoWatcherServiceProvider;

import java.util.HashMap;
import java.util.Map;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class TeemoWatcherService implements TeemoWatcherServiceProvider {

    static final String EVENT_ID = "tech_teemo_net_watch";

    @Override
    public void watcher(WatchData watchData) {
        if (watchData == null) {
            return;
        }
        Map<String, Object> attrs = new HashMap<>();
        if (watchData.getExtraAttrs() != null) {
            for (Map.Entry<String, ?> entry : watchData.getExtraAttrs().entrySet()) {
                attrs.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        attrs.put("code", watchData.getCode());
        attrs.put("url", watchData.getUrl());
        attrs.put("bff_key_path", watchData.getBffKeyPath());
        attrs.put("lambo_info", watchData.getLamboInfo());
        attrs.put("errno", watchData.getErrNo());
        attrs.put("errmsg", watchData.getErrMsg());
        attrs.put("response", watchData.getResponse());
        attrs.put("error_attrs", String.valueOf(watchData.getErrorAttrs()));
        OmegaSDKAdapter.trackEvent(EVENT_ID, attrs);
    }
}
