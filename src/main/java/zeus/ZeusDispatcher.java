/*
 * Hands a "zeus" block that came with an api response (api path, trace id, JSON) to the
 * ZeusService providers ServiceRegistry holds, in registry order, until one takes care of it.
 */
package zeus;

import com.didichuxing.foundation.spi.ServiceLoader;
import com.google.gson.JsonElement;

public final class ZeusDispatcher {

    private static final ZeusDispatcher INSTANCE = new ZeusDispatcher();

    private ZeusDispatcher() {
    }

    public static ZeusDispatcher getInstance() {
        return INSTANCE;
    }

    public boolean dispatch(String apiPath, String traceId, JsonElement data) {
        for (ZeusService service : ServiceLoader.create(ZeusService.class)) {
            if (service != null && service.intercept(apiPath, traceId, data)) {
                return true;
            }
        }
        return false;
    }
}
