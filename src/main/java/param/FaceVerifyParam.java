/*
 * A face-verification request the sign-in flow hands to the host: the module it names, an event
 * code and a payload string, passed on as they are. The change-phone-by-CPF flow makes one with
 * no module instead, carrying the face session the login server opened (session id, access token,
 * business code).
 */
package param;

public class FaceVerifyParam {
    private final String name;
    private final int code;
    private final String payload;
    private String sessionId;
    private String accessToken;
    private String bizCode;

    public FaceVerifyParam() {
        this(null, 0, null);
    }

    public FaceVerifyParam(String name, int code, String payload) {
        this.name = name;
        this.code = code;
        this.payload = payload;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public String getPayload() {
        return payload;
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
