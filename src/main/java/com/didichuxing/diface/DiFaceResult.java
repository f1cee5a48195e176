/*
 * Holds the outcome of a face flow: code, message, session id, source and a free-form data map.
 * Every constructor funnels into the (sessionId, code, msg) one. That constructor fills in a blank
 * session id from AccountUtils and a blank message from resolveMessage. So new DiFaceResult(102)
 * carries the current session id and the user-cancel string.
 */
package com.didichuxing.diface;

import android.text.TextUtils;

import com.didichuxing.dfbasesdk.utils.DensityUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DiFaceResult implements Serializable {
    /**
     * A public, mutable map. It is a new empty HashMap unless the map-taking constructor replaces
     * it.
     */
    public Map<String, Object> data;

    private int code;
    private String msg;

    private String sessionId;
    private String source;


    public int getMgfacev5SubCode() {
        return mgfacev5SubCode;
    }

    public void setMgfacev5SubCode(int mgfacev5SubCode) {
        this.mgfacev5SubCode = mgfacev5SubCode;
    }

    public void setMgfacev5SubMessage(String mgfacev5SubMessage) {
        this.mgfacev5SubMessage = mgfacev5SubMessage;
    }

    private int mgfacev5SubCode; // mgfacev5的子错误码
    private String mgfacev5SubMessage; // mgfacev5的子错误信息

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSource(String source) {
        this.source = source;
    }


    public DiFaceResult(int code) {
        this("", code, "");
    }

    /**
     * Maps known codes to localized strings through DensityUtils. Codes 100 and 118 share the
     * init-failed text, and every other code, such as 0 or 999, gets the unknown-error text.
     */
    private String resolveMessage(int code) {
        String msg;
        switch (code) {
            case DiFace.CODE_INIT_FAILED:
                msg = DensityUtils.getString(R.string.df_result_alpha_sdk_init_failed);
                break;
            case DiFace.CODE_USER_CANCEL:
                msg = DensityUtils.getString(R.string.df_result_user_cancel);
                break;
            case DiFace.CODE_PERMISSION_DENIED:
                msg = DensityUtils.getString(R.string.df_result_permission_not_granted);
                break;
            case DiFace.CODE_NO_NETWORK:
                msg = DensityUtils.getString(R.string.df_no_net_connected_toast);
                break;
            case DiFace.CODE_APPEAL_UNDERWAY:
                msg = DensityUtils.getString(R.string.df_result_appeal_underway_errors);
                break;
            case 118:
                msg = DensityUtils.getString(R.string.df_result_alpha_sdk_init_failed);
                break;
            default:
                msg = DensityUtils.getString(R.string.df_result_other_unknown_errors);
        }
        return msg;
    }

    public DiFaceResult(int code, String msg) {
        this("", code, msg);
    }

    public DiFaceResult(String sessionId, int code, String msg) {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to AccountUtils.
        this.sessionId = TextUtils.isEmpty(sessionId) ? AccountUtils.getInstance().getSessionId() : sessionId;
        this.code = code;
        this.msg = TextUtils.isEmpty(msg) ? resolveMessage(code) : msg;
        this.data = new HashMap<>();
    }

    public DiFaceResult(String sessionId, int code) {
        this(sessionId, code, "");
    }

    public DiFaceResult(String sessionId, int code, Map<String, Object> data) {
        // The passed map replaces the fresh HashMap as is, and a null argument leaves data null.
        this(sessionId, code, "");
        this.data = data;
    }

}
