/*
 * The face session the login server opened (session id, access token, business code), which the
 * sign-in flows (face sign-in, change phone by CPF) hand to the host's face check. The host reads
 * it as the JS bridge's face request: name is the session id, code the business code as a number
 * (0 when it is none) and payload the access token.
 */
package param;

public class FaceVerifyParam {
    private String sessionId;
    private String accessToken;
    private String bizCode;

    public String getName() {
        return sessionId;
    }

    public int getCode() {
        try {
            return Integer.parseInt(bizCode);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getPayload() {
        return accessToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }
}
