/*
 * Collects the parameters for opening a session: server URL, protocol names, relay host and
 * credentials, app id, uid and audio config. setEnvType fills fixed endpoints for the two
 * production environments. setCallId instead switches to a custom mode whose endpoint is resolved
 * only in connect, either directly from the call id or through an ApiServer lookup. connect stores
 * the session id and then fills the URL for the chosen mode, so setEnvType or setCallId must run
 * before it.
 */
package session;

import com.didichuxing.mlcp.drtc.enums.DrtcEnvType;
import com.didichuxing.mlcp.drtc.models.SessionConnInfo;
import com.didichuxing.mlcp.drtc.sdk.DrtcAudioConfiguration;
import com.didichuxing.mlcp.drtc.utils.ApiServer;
import com.didichuxing.mlcp.drtc.utils.OmegaHelper;

import java.util.UUID;

public class SessionParams {
    public String appId;
    public String token;
    public String service;
    public String serverUrl;
    public String protocol;
    public String relayHost;
    public String subProtocol;
    public String tenant;
    public DrtcAudioConfiguration audioConfig;
    private String callId;
    private SessionConnInfo connInfo;
    private String uid;
    private long sessionId;
    private DrtcEnvType envType;

    private String buildUrl(String host) {
        return String.format("wss://%s%s?appId=%s&sessionId=%s&uid=%s&cityId=%s&token=%s", host, CallConfig.load().getDomainPath(), this.appId, this.sessionId, this.uid, OmegaHelper.u(), "YOUR_ACCESS_TOKEN");
    }

    private boolean resolveConnection() {
        // A call id containing the text "callId" is used as the host itself and skips the lookup;
        // callId must be set, since a null value fails here.
        if (this.callId.contains("callId")) {
            this.serverUrl = "wss://" + this.callId;
            this.protocol = "janus";
            this.subProtocol = "janus-protocol";
            this.relayHost = "rtc-relay.example";
            this.service = "YOUR_TURN_USERNAME";
            this.tenant = "YOUR_TURN_PASSWORD";
            return true;
        } else {
            // Otherwise the details come from ApiServer for this call and session. A null answer
            // returns false and leaves the fields from setEnvType untouched.
            this.connInfo = ApiServer.getInstance().getSessionConnInfo(this.callId, String.valueOf(this.sessionId));
            if (this.connInfo != null) {
                // When f() returns null, a fixed host string is used; otherwise the URL is built
                // around f() with g() appended as the region.
                if (this.connInfo.f() == null) {
                    this.serverUrl = "rtc-api.example";
                } else {
                    this.serverUrl = "wss://" + this.connInfo.f() + CallConfig.load().getDomainPath() + "?appId=" + this.appId + "&sessionId=" + String.valueOf(this.sessionId) + "&token=" + "YOUR_ACCESS_TOKEN" + "&cityId=" + OmegaHelper.u() + "&uid=" + this.uid + "&region=" + this.connInfo.g();
                }

                this.protocol = "janus";
                this.subProtocol = "janus-protocol";
                this.relayHost = this.connInfo.i();
                this.service = this.connInfo.j();
                this.tenant = this.connInfo.h();
                return true;
            } else {
                return false;
            }
        }
    }

    public SessionParams setEnvType(DrtcEnvType envType) {
        // Only the two production values set serverUrl and relayHost; any other value, ENV_CUSTOM
        // included, keeps the previous ones. The other fields and envType are set for every value,
        // and a null envType throws here.
        if (envType.equals(DrtcEnvType.ENV_PROD_GLOBAL)) {
            this.serverUrl = this.buildUrl("rtc-api.example");
            this.relayHost = "rtc-relay.example";
        } else if (envType.equals(DrtcEnvType.ENV_PROD_JP)) {
            this.serverUrl = this.buildUrl("rtc-core-jp.example");
            this.relayHost = "rtc-relay.example";
        }

        this.subProtocol = "janus-protocol";
        this.protocol = "janus";
        this.service = "YOUR_TURN_USERNAME";
        this.tenant = "YOUR_TURN_PASSWORD";
        this.envType = envType;
        return this;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getUid() {
        return this.uid;
    }

    public SessionParams reset(DrtcAudioConfiguration audioConfig) {
        // Random 12-character uid: the UUID's 32 hex digits with the dashes removed, cut to the
        // first 12.
        this.uid = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        this.sessionId = 0L;
        this.audioConfig = audioConfig;
        return this;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public SessionParams setCallId(String callId) {
        this.callId = callId;
        // Clearing connInfo drops the lookup made for a previous call id, and the switch to
        // ENV_CUSTOM defers the endpoint to connect.
        this.connInfo = null;
        return this.setEnvType(DrtcEnvType.ENV_CUSTOM);
    }

    public boolean connect(long sessionId) {
        // sessionId is stored first because both URL builders embed it.
        this.sessionId = sessionId;
        // Production modes rerun setEnvType to rebuild the URL with this session id; since it
        // returns this, that branch always yields true. Before setEnvType or setCallId, envType is
        // null and this fails.
        return this.envType == DrtcEnvType.ENV_CUSTOM ? this.resolveConnection() : (this.setEnvType(this.envType) == null ? false : true);
    }

    public void regenerateUid() {
        // Same uid rule as reset, without touching sessionId or audioConfig.
        this.uid = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }
}
