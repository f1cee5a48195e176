/*
 * A face-verification request the sign-in flow hands to the host: the module it names, an event
 * code and a payload string, passed on as they are.
 */
package param;

public class FaceVerifyParam {
    private final String name;
    private final int code;
    private final String payload;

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
}
