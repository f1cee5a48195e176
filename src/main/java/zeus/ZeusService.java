/*
 * Handles a server-sent ability (abilityId, traceId and its JSON data); true when it was taken care
 * of. ZeusInterceptor hands the ability to ZeusSdk on the current activity.
 */
package zeus;

import com.google.gson.JsonElement;

public interface ZeusService {

    boolean intercept(String abilityId, String traceId, JsonElement data);
}
