/*
 * Builds the server URL for a call from a domain, token and session id given at construction, plus
 * a country set afterwards.
 */
package session;

import com.didichuxing.mlcp.drtc.utils.OmegaHelper;

public class SvrUrlBuilder {
    private String domain;
    private String token;
    private String sessionId;
    private String country;

    public SvrUrlBuilder(String domain, String token, String sessionId) {
        this.domain = domain;
        this.token = token;
        this.sessionId = sessionId;
    }

    public String getFullSvrString(String appId) {
        return this.domain + CallConfig.load().getDomainPath() + "?appId=" + appId + "&callId=" + this.sessionId + "&token=" + this.token + "&country=" + this.country + "&cityId=" + OmegaHelper.getCityId();
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

}
