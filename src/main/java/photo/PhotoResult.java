/*
 * The answer to a photo request, sent back to Dart as a map: path and Base64 content on success,
 * error code and message otherwise.
 */
package photo;

import java.util.HashMap;
import java.util.Map;

public class PhotoResult {
    private String path;
    private String base64;
    private Long errorCode;
    private String errorMessage;

    public void setPath(String path) {
        this.path = path;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public void setErrorCode(long errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("path", path);
        map.put("base64", base64);
        map.put("errorCode", errorCode);
        map.put("errorMessage", errorMessage);
        return map;
    }
}
