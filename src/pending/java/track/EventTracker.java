/*
 * Runs one event through a fixed pipeline: global gates, a name check, several filters that can
 * each drop it, sampling and the attaching of global attributes. It then forwards the event to a
 * core forwarder and, when flagged, to AnalysisForwarder. Each early return ends processing
 * silently, so the order of steps decides which later calls an event reaches.
 */
package track;

import com.didichuxing.omega.sdk.analysis.k;
import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didichuxing.omega.sdk.common.utils.CommonUtil;
import com.didichuxing.omega.sdk.common.utils.j;
import com.didichuxing.omega.sdk.corelink.node.b_2;
import com.didichuxing.omega.sdk.corelink.node.g_2;
import com.didichuxing.omega.sdk.corelink.node.h_2;
import com.didichuxing.omega.sdk.corelink.node.i;
import com.didichuxing.omega.sdk.corelink.node.o_2;
import com.didichuxing.omega.sdk.corelink.node.s_2;
import com.didichuxing.omega.sdk.corelink.node.t_2;
import com.didichuxing.omega.sdk.corelink.node.u_2;

import event.Event2;

/**
 * 事件上报统一逻辑
 */
public class EventTracker {
    public static void trackEvent(Event2 ev, float eventSample, boolean withGlob) {
        // Nothing runs until OmegaConfig is initialized and the event switch is on; events dropped
        // here are not logged.
        if (!OmegaConfig.IS_INIT || !OmegaConfig.SWITCH_EVENT) {
            return;
        }
        // Only a null event or a null or empty name is logged as a failure.
        if (ev == null || ev.getEventName() == null || ev.getEventName().length() == 0) {
            com.didichuxing.omega.sdk.common.utils.h_2.b("trackEvent fail! event is null.");
            return;
        }
        k.a(ev);
        String evName = ev.getEventName();
        if (h_2.a(ev, withGlob)) {
            return;
        }

        if (u_2.c(ev)) {
            return;
        }
        // Decided before u_2.a runs, then used for both forwarding steps below.
        boolean sendToanalysis = u_2.b(ev);
        u_2.a(ev);

        //场景下的事件采样在这个地方
        if (eventSample < 1.0f) {
            // Rates of 1.0 or above skip sampling; with 0.3, the name and rate go to o_2.a, and a
            // false result drops the event.
            if (!o_2.a(evName, eventSample)) {
                return;
            }
        }
        // withGlob is passed on as the second argument. A separate config key for each withGlob
        // case chooses between i.a and g_2.a.
        if (withGlob) {
            if (CommonUtil.allow("omega_h5_event_no_filter_existed_global_attrs_android_global")) {
                i.a(ev, true);
            } else {
                g_2.a(ev, true);
            }
        } else {
            if (CommonUtil.allow("omega_event_no_filter_existed_global_attrs_android_global")) {
                i.a(ev, false);
            } else {
                g_2.a(ev, false);
            }
        }
        b_2.a(ev);
        if (t_2.d(ev)) {
            return;
        }

        j.b("SeqCheckUtil", "addEvent", ev);

        s_2.a(ev);
        if (OmegaConfig.getYunStatus()) {
            j.b("YunMachineUtil", "init");
            j.b("YunMachineUtil", "addEvent", ev);
        }

        // Both forwarders get sendToanalysis as their flag, not withGlob.
        if (OmegaConfig.isDebugModel()) {
            CoreEventForwarder.forward(ev, sendToanalysis);
        } else {
            CoreNodeForwarder.forward(ev, sendToanalysis);
        }

        //上报到Analysis
        if (sendToanalysis) {
            AnalysisForwarder.sendToAnalysis(ev);
        }
    }
}
