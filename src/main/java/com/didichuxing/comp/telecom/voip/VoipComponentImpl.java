/*
 * Receives VoIP push messages through the MessageService interface and forwards them to the call
 * SDK wrapped by EventReporter. Both show and dismiss first call initVoip, hand the payload to
 * EventReporter.handlePush only when initialization reports success (mode 2 for show, 1 for
 * dismiss), and then always record the raw payload in a high-priority trace. initVoip configures
 * the SDK once, wiring an endpoint provider, an app-info provider and a host whose callbacks route
 * toasts, dialogs, analytics events, logs, error reports and server time into the app's own
 * services.
 */
package com.didichuxing.comp.telecom.voip;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;

import app.facade.LocaleInfoProxy;
import app.facade.SessionInfoProxy;
import app.facade.TerminalInfoProxy;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.comp.telecom.core.PlatformCodes;
import com.didichuxing.comp.telecom.core.VoipManager;
import com.didichuxing.comp.telecom.core.voip.RoomInfo;
import com.didichuxing.comp.telecom.core.voip.VoipCallModel;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.lang.LanguageManager;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.util.AppUtils;
import com.didichuxing.driver.sdk.util.TimeUtils;
import com.didiglobal.lambo.TraceFactory;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;

import app.logging.ToastHelper2;
import app.ui2.DialogProxy;
import app.ui2.MessageService;

import voip.tip.EventReporter;

import report.CallErrorReporter;

import serviceannotation.ServiceAlias;

@ServiceAlias
public class VoipComponentImpl implements MessageService {

    private final String tag = "VoipComponentImpl";

    /**
     * If no Application is available yet, the push is not handled, but the trace below still
     * records it.
     */
    @Override
    public void show(Context context, final String data) {
        Log.i(tag, "onPushClick");
        if (initVoip()) {
            EventReporter.handlePush(context, data, 2);
        }
        // The double-brace map is an anonymous HashMap subclass whose initializer captures data,
        // which is why the parameter is declared final.
        TraceFactory.newSpan("").logHighPriority("", new HashMap<String ,Object>() {{
            put("voipData", data);
        }});
    }

    /**
     * Same flow as show, differing only in the mode value 1 passed to handlePush.
     */
    @Override
    public void dismiss(Context context, final String data) {
        Log.i(tag, "onLinkPush");
        if (initVoip()) {
            EventReporter.handlePush(context, data, 1);
        }
        TraceFactory.newSpan("").logHighPriority("", new HashMap<String ,Object>() {{
            put("voipData", data);
        }});
    }

    /**
     * 初始化VoIP SDK。
     *
     * @return SDK是否已初始化
     */
    public boolean initVoip() {
        // With no Application there is nothing to initialize against, so false is returned and
        // callers skip handlePush.
        Application application = DriverApplication.getInstance().getApplication();
        if (application == null) {
            return false;
        }
        // Repeat calls return early here, so the builder below runs only while EventReporter does
        // not yet report itself initialized.
        if (EventReporter.INSTANCE.isInitialized()) {
            return true;
        }

        Log.i(tag, "initVoipSDK");
        // Each provider getter reads its value when it is invoked rather than copying it during
        // init, so later calls see changed token, country or language values.
        EventReporter.init(application, VoipManager.Config2.newBuilder()
                .setType(3)
                .setEndpointProvider(new VoipManager.EndpointProvider() {
                    @Override
                    public String getServerUrl() {
                        return "https://voip.example";
                    }
                })
                .setAppInfoProvider(new VoipManager.AppInfoProvider() {

                    @Override
                    public String getAppVersion() {
                        return AppUtils.getVersionName(DriverApplication.getInstance());
                    }

                    @Override
                    public String getCountryCode() {
                        return LocaleInfoProxy.getInstance().getCountryCode();
                    }

                    @Override
                    public String getPlatform() {
                        return PlatformCodes.getPlatformCode(this);
                    }

                    @Override
                    public String getTerminalId() {
                        return TerminalInfoProxy.getInstance().getTerminalId();
                    }

                    @Override
                    public String getToken() {
                        return SessionInfoProxy.getInstance().getToken();
                    }

                    @Override
                    public String getLanguage() {
                        return LanguageManager.getInstance().getLanguageTag();
                    }
                })
                .setHost(new VoipManager.Host() {

                    // Caches the remote toggle for diagnose logging; null means it has not been
                    // read yet.
                    private Boolean logAnalyseEnabled = null;
                    @Override
                    public void showToast(Context context, String msg) {
                        ToastHelper2.showShortToast(msg);
                    }

                    @Override
                    public void showDialog(Activity activity, String title, String message, String positiveButtonText, View.OnClickListener positiveClickListener, String negativeButtonText, View.OnClickListener negativeClickListener) {
                        DialogProxy.getInstance().showDialog(activity, title, message, positiveButtonText, positiveClickListener, negativeButtonText, negativeClickListener);
                    }

                    @Override
                    public void trackEvent(final String eventKey, final Map<String, Object> attributes) {
                        OmegaSDKAdapter.trackEvent(eventKey, attributes);
                    }

                    @Override
                    public int getVersionCode() {
                        return 1;
                    }

                    @Override
                    public int getUserType() {
                        return TerminalInfoProxy.getInstance().isAlternateMode() ? 2 : 1;
                    }

                    @Override
                    public void recordLog(String tag, String msg) {
                        // The toggle is read on the first log call only, so a later change is seen
                        // only by a newly built host.
                        if (logAnalyseEnabled == null) {
                            logAnalyseEnabled = ApolloClient.getToggle("ibt_call_voip_log_analyse").isEnabled();
                        }
                        if (logAnalyseEnabled) {
                            DriverLogger.getInstance().trackDiagnose(tag + " " + msg);
                        }
                        // Every message goes to the regular info log whether or not the toggle is
                        // on.
                        DriverLogger.getInstance().info3(tag, msg);
                    }

                    @Override
                    public boolean isDebug() {
                        return AppUtils.isAppActive(DriverApplication.getInstance());
                    }
                    // 通话异常退出时的上报
                    @Override
                    public void updateCallState(VoipCallModel callModel,final int errorNum,final boolean isCaller) {
                        // Each lookup tolerates a null call model or room, so a report still goes
                        // out with null ids instead of throwing.
                        String call_id = callModel != null ? callModel.getCallId() : null;
                        RoomInfo roomInfo = callModel != null ? callModel.getRoomInfo() : null;
                        final String orderId = roomInfo != null ? roomInfo.getOrderId() : null;
                        final String appId = roomInfo != null ? roomInfo.getAppId() : null;
                        CallErrorReporter.getInstance().reportError(call_id, orderId, appId,errorNum,isCaller);

                        // errorNum, isCaller and appId are final because the anonymous map
                        // initializer captures them; the call id goes to the error reporter but
                        // not to this trace.
                        TraceFactory.newSpan("").logHighPriority("VOIP通话异常退出回调", new HashMap<String ,Object>() {{
                            put("errorNum", errorNum);
                            put("appId", appId);
                            put("isCaller", isCaller);
                        }});
                    }

                    @Override
                    public long getServerTimeMillis() {
                        return TimeUtils.getNtpTime();
                    }
                })
                .build());
        // Success here means init was called with the built config.
        return true;
    }
}
