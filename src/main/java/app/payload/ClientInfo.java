/*
 * Holds request params and a token, plus a final sessionId that each instance gets once from
 * IdGenerator.newUniqueId when it is built.
 */
package app.payload;

import com.didiglobal.lambo.utils.IdGenerator;

import java.util.Map;

public class ClientInfo {

    public Map<String, Object> params;

    public String token;

    /**
     * Session id
     */
    public final String sessionId = IdGenerator.newUniqueId();

}
