/*
 * Gathers the calling method's name, file and line from the current stack, merges caller-supplied
 * details and the current page names into one flat map, and sends it as an Omega event. Every
 * public log method repeats the same stack walk, then hands its map to addParams, which adds
 * module, an optional event_key and the page names, and flattens extra details into one message
 * string. Errors go to fin_wallet_native_errorlog_en and info to fin_wallet_native_infolog_en.
 * logTask separately reports a Throwable to MASSDK as a custom exception, and logErrorAndTask does
 * both for errors whose text mentions gson.
 */
package com.didi.payment.ut.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.payment.ut.PageNameMgr;
import com.didichuxing.mas.sdk.quality.init.MASSDK;
import com.didichuxing.mas.sdk.quality.report.collector.customexception.CustomExceptionLevel;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinLogUT {

    /**
     * Module names callers can pass as the module argument; they are plain static fields, not
     * constants.
     */
    public static String M_NAME_SIGN_FLOW = "channel_sign_flow_module";

    public static String M_NAME_UN_SIGN_FLOW = "channel_unsign_flow_module";

    /**
     * Writes into params in place, so keys set here overwrite any the caller's stack walk put
     * under the same names.
     */
    private static void addParams(String module, String eventKey, Map<String, Object> params, Map<String, Object> extraParams){
        StringBuilder builder = new StringBuilder();
        if (extraParams != null && !extraParams.isEmpty()) {
            for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
                // Null keys or values are logged as the text null rather than throwing.
                String key = entry.getKey() != null ? entry.getKey() : "null";
                Object value = entry.getValue() != null ? entry.getValue() : "null";
                builder.append(" ").append(key).append("=").append(value.toString()).append(" ||");
            }
            // Drops the trailing "||" of the last pair; for {a=1, b=2} the buffer " a=1 || b=2 ||"
            // becomes "a=1 || b=2" after trim, with pair order following HashMap iteration.
            // message is set only when extraParams has entries.
            builder.delete(builder.length() - 2, builder.length());
            params.put("message", builder.toString().trim());
        }
        // A null module is logged as "default", so the module key is always present.
        params.put("module", module != null ? module : "default");
        if (eventKey != null) {
            params.put("event_key", eventKey);
        }
        // Page names are read at log time, so they reflect whatever page PageNameMgr holds when
        // the call runs.
        String pubPage = PageNameMgr.getPubPage();
        params.put("pub_page", pubPage);
        params.put("pub_from_page", PageNameMgr.getPubFromPage());
    }

    /**
     * Extra params are not sent as separate keys but folded into the single message string.
     */
    public static void logError(String module, @Nullable Map<String, Object> params) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String name = FinLogUT.class.getName();
        List<StackTraceElement> list = Arrays.asList(stackTraceElements);
        Map<String, Object> tempMap = new HashMap<>();

        // the frame right after the first frame of this class is the caller
        for (int i = 0; i < list.size(); i++) {
            // Frames before the first FinLogUT frame are skipped; that frame is this public
            // method, so the next one is its caller. If no frame matches, function, file and line
            // are simply absent.
            if (list.get(i).getClassName().equals(name) && i + 1 < list.size()) {
                StackTraceElement currentStackTrace = list.get(i + 1);
                tempMap.put("function", currentStackTrace.getMethodName());
                tempMap.put("file", currentStackTrace.getFileName());
                tempMap.put("line", currentStackTrace.getLineNumber());
                break;
            }
        }

        // Passing params as extraParams keeps the caller's map untouched; only tempMap is sent.
        addParams(module, null, tempMap, params);
        OmegaSDKAdapter.trackEvent("fin_wallet_native_errorlog_en", tempMap);
    }

    /**
     * error must be non-null, because toString is called before logTask's own null check.
     */
    public static void logErrorAndTask(String eventKey, Throwable error) {
        // The match is case-sensitive against the whole toString text, so a message or class name
        // containing lowercase gson triggers the Omega event.
        if (error.toString().contains("gson")) {
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            String name = FinLogUT.class.getName();
            List<StackTraceElement> list = Arrays.asList(stackTraceElements);
            Map<String, Object> tempMap = new HashMap<>();

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getClassName().equals(name) && i + 1 < list.size()) {
                    StackTraceElement currentStackTrace = list.get(i + 1);
                    tempMap.put("function", currentStackTrace.getMethodName());
                    tempMap.put("file", currentStackTrace.getFileName());
                    tempMap.put("line", currentStackTrace.getLineNumber());
                    break;
                }
            }

            // The module is fixed to net_data_analysis_error and eventKey becomes event_key, with
            // no message key.
            addParams("net_data_analysis_error", eventKey, tempMap, null);
            OmegaSDKAdapter.trackEvent("fin_wallet_native_errorlog_en", tempMap);
        }
        // Runs whether or not the gson check matched, so every error still reaches MASSDK.
        logTask(eventKey,error);
    }

    /**
     * Same flow as logError with a map, but the event goes to the info log.
     */
    public static void logInfo(String module, @Nullable Map<String, Object> params) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String name = FinLogUT.class.getName();
        List<StackTraceElement> list = Arrays.asList(stackTraceElements);
        Map<String, Object> tempMap = new HashMap<>();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getClassName().equals(name) && i + 1 < list.size()) {
                StackTraceElement currentStackTrace = list.get(i + 1);
                tempMap.put("function", currentStackTrace.getMethodName());
                tempMap.put("file", currentStackTrace.getFileName());
                tempMap.put("line", currentStackTrace.getLineNumber());
                break;
            }
        }

        addParams(module, null, tempMap, params);
        OmegaSDKAdapter.trackEvent("fin_wallet_native_infolog_en", tempMap);
    }

    /**
     * Tags the report with eventKey as fin_module under the fin_wallet category at ERROR level; a
     * null error does nothing.
     */
    public static void logTask(String eventKey, Throwable error) {
        if(error != null) {
            Map<String, String> tags = new HashMap<>();
            tags.put("fin_module", eventKey);
            MASSDK.reportCustomException(error.toString(), "fin_wallet", CustomExceptionLevel.ERROR, error,tags);
        }
    }

    /**
     * The string is wrapped in a one-entry map, so it is flattened like any extra param.
     */
    public static void logError(String module, @NonNull String error) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String name = FinLogUT.class.getName();
        List<StackTraceElement> list = Arrays.asList(stackTraceElements);
        Map<String, Object> tempMap = new HashMap<>();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getClassName().equals(name) && i + 1 < list.size()) {
                StackTraceElement currentStackTrace = list.get(i + 1);
                tempMap.put("function", currentStackTrace.getMethodName());
                tempMap.put("file", currentStackTrace.getFileName());
                tempMap.put("line", currentStackTrace.getLineNumber());
                break;
            }
        }

        Map<String, Object> params = new HashMap<>();
        // addParams turns this into "message=<error>", for example "timeout" becomes
        // "message=timeout" as the message value.
        params.put("message", error);
        addParams(module, null, tempMap, params);
        OmegaSDKAdapter.trackEvent("fin_wallet_native_errorlog_en", tempMap);
    }

    /**
     * Like the string logError, so info "ok" is sent as message "message=ok".
     */
    public static void logInfo(String module, @NonNull String info) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String name = FinLogUT.class.getName();
        List<StackTraceElement> list = Arrays.asList(stackTraceElements);
        Map<String, Object> tempMap = new HashMap<>();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getClassName().equals(name) && i + 1 < list.size()) {
                StackTraceElement currentStackTrace = list.get(i + 1);
                tempMap.put("function", currentStackTrace.getMethodName());
                tempMap.put("file", currentStackTrace.getFileName());
                tempMap.put("line", currentStackTrace.getLineNumber());
                break;
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("message", info);
        addParams(module, null, tempMap, params);
        OmegaSDKAdapter.trackEvent("fin_wallet_native_infolog_en", tempMap);
    }

    /**
     * With no extra params, the event carries only caller location, module and page names.
     */
    public static void logError(String module) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String name = FinLogUT.class.getName();
        List<StackTraceElement> list = Arrays.asList(stackTraceElements);
        Map<String, Object> tempMap = new HashMap<>();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getClassName().equals(name) && i + 1 < list.size()) {
                StackTraceElement currentStackTrace = list.get(i + 1);
                tempMap.put("function", currentStackTrace.getMethodName());
                tempMap.put("file", currentStackTrace.getFileName());
                tempMap.put("line", currentStackTrace.getLineNumber());
                break;
            }
        }

        // A null extraParams leaves message unset.
        addParams(module, null, tempMap, null);
        OmegaSDKAdapter.trackEvent("fin_wallet_native_errorlog_en", tempMap);
    }

    /**
     * Info counterpart of the module-only logError.
     */
    public static void logInfo(String module) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String name = FinLogUT.class.getName();
        List<StackTraceElement> list = Arrays.asList(stackTraceElements);
        Map<String, Object> tempMap = new HashMap<>();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getClassName().equals(name) && i + 1 < list.size()) {
                StackTraceElement currentStackTrace = list.get(i + 1);
                tempMap.put("function", currentStackTrace.getMethodName());
                tempMap.put("file", currentStackTrace.getFileName());
                tempMap.put("line", currentStackTrace.getLineNumber());
                break;
            }
        }

        // Sent to the info event name; otherwise identical to logError(String).
        addParams(module, null, tempMap, null);
        OmegaSDKAdapter.trackEvent("fin_wallet_native_infolog_en", tempMap);
    }
}
