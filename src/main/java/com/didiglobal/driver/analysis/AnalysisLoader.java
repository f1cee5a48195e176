/*
 * Resolves a comma-separated list of order ids to an AnalysisInfo. It prefers a cached entry and
 * otherwise builds one from the decoded id, then flattens the result through toSerializedMap.
 */
package com.didiglobal.driver.analysis;

import account.AccountUtils;
import ordercache.AnalysisCache;

import java.util.Map;

public class AnalysisLoader {
    private final String storeName = "gd_analysis";

    protected AnalysisInfo parseAnalysisInfo(String orderIds) {
        AnalysisInfo analysisInfo = null;
        String[] ids = orderIds.split(",");

        // The first id with a cached entry wins, and later ids are not looked up.
        for (String id : ids) {
            analysisInfo = AnalysisCache.find(id);
            if (analysisInfo != null) {
                break;
            }
        }

        if (analysisInfo == null) {
            // On a miss, the unsplit input is used both as orderId and as the text to decode.
            String lowOrderId = OrderIdCodec.decodeOrderId(orderIds);
            analysisInfo = new AnalysisInfo(orderIds, lowOrderId);
            analysisInfo.pushToken = AccountUtils.getPushToken(null);
        }
        return analysisInfo;
    }

    protected Map<String, Object> parseToMap(String orderIds) {
        AnalysisInfo analysisInfo = parseAnalysisInfo(orderIds);
        // parseAnalysisInfo never returns null, so this fails only when orderIds is null, at the
        // split.
        return  analysisInfo.toSerializedMap();
    }
}
