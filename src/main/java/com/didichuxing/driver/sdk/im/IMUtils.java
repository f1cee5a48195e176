/*
 * Static helpers around the IM engine: closing a session by its engine-generated id, destroying
 * the shared engine, and forwarding push payloads to IMConfigHelper.
 */
package com.didichuxing.driver.sdk.im;

import com.didi.beatles.im.access.IMEngine;
import com.didi.beatles.im.access.core.IMStageFeedBack;
import com.didichuxing.driver.sdk.log.DriverLogger;

public final class IMUtils {

    private static String userId;

    private static String sessionTag = "";

    static boolean pushEnabled = true;

    public static void closeSession(int product_id, long sessionId) {
        // 需要关闭指定订单的sessionId
        DriverLogger.getInstance().logMessage("IMUtils CloseIM oid= " + product_id);
        // IMEngine.closeSession receives the id derived from product_id and sessionId, not the raw
        // sessionId.
        long closeSessionId = generateSessionId(product_id, sessionId);
        IMEngine.closeSession(closeSessionId);
    }

    public static void destroyEngine() {
        // Reading ENGINE initializes IMConfigHelper if needed, which registers its configs first.
        // The stage listener is removed before the engine is destroyed.
        IMEngine engine = IMConfigHelper.ENGINE;
        if (engine != null) {
            removeStageListener();
            engine.destroyIMEngine();
        }
    }

    public static String getUserId() {
        return userId;
    }

    public static String getSessionTag() {
        return sessionTag;
    }

    public static long generateSessionId(int product_id, long sessionId) {
        DriverLogger.getInstance().debug("getSessionId() -->>  productId = " + product_id);
        return IMEngine.generateSessionId(product_id, sessionId, false);
    }

    private static IMStageFeedBack.IMStageFeedBackListener stageListener = null;

    public static void forwardPush(String param) {
        // Also triggers IMConfigHelper's class initialization on first use.
        IMConfigHelper.notifyPush(param);
    }

    private static void removeStageListener() {
        if (stageListener != null) {
            IMEngine.removeStageFeedBackListener(stageListener);
        }
    }

}
