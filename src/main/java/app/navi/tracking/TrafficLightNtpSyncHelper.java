/*
 * Pushes the NTP clock offset into the navigation engine on request, gated by a remote toggle. The
 * eager singleton reads the toggle once, at construction. Callers raise the need flag with
 * setNeedSync(true). Each trySyncAgain call applies the offset only when the toggle is enabled,
 * the flag is set, an engine exists and NTP has synced; it then clears the flag.
 */
package app.navi.tracking;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.bigdata.dp.locsdk.ntp.TimeServiceManager;
import com.fenrano.navigation.engine.core.INaviEngine;
import com.fenrano.navigation.utils.HWLogWrapper;

public class TrafficLightNtpSyncHelper {

    private static final TrafficLightNtpSyncHelper instance = new TrafficLightNtpSyncHelper();
    private boolean mEnable = false;
    private boolean mNeedSync = false;

    private TrafficLightNtpSyncHelper() {
        try {
            ApolloToggle2 toggle = ApolloClient.getToggle("global_map_driver_fix_toggle");
            // Enabled only when the experiment parameter equals 1. A disallowed toggle, any other
            // value or any thrown error leaves it false for the life of the process.
            if(toggle.isAllowed()) {
                //云令下发成 1 启用
                mEnable = toggle.getExperiment().getParam("tafficlight_ntp_sync", Integer.valueOf(0)).intValue() == 1;
                HWLogWrapper.log("TrafficLightNtpSyncHelper", "apollo tafficlight_ntp_sync  enable:  " + mEnable);
            }
        }catch (Throwable throwable){}
    }

    public static TrafficLightNtpSyncHelper getInstance(){
        return instance;
    }

    public boolean shouldSync(){
        return mEnable && mNeedSync;
    }

    public void setNeedSync(boolean needSync){
        this.mNeedSync = needSync;
        HWLogWrapper.log("TrafficLightNtpSyncHelper", "setNeedSync :  " + needSync + "  mEnable = " + mEnable);
    }

    public void trySyncAgain(INaviEngine engine){
        if (!shouldSync()) {
            return;
        }

        if(engine != null && TimeServiceManager.getInstance().isNtpSynced()){
            long ntpOffsetMsec = TimeServiceManager.getInstance().getNtpOffsetMsec();
            long ntpTimeMillis = TimeServiceManager.getInstance().getNtpTimeMillis();
            HWLogWrapper.log("TrafficLightNtpSyncHelper", "trySyncAgain ntpOffsetMsec = " + ntpOffsetMsec + " ntpTimeMillis = " + ntpTimeMillis);
            engine.setNetworkTimeOffset(ntpOffsetMsec);
            // Clearing the flag turns later calls into no-ops until setNeedSync(true) is called
            // again. When NTP has not synced, the flag stays set, so a later call retries.
            setNeedSync(false);
        }

    }

}
