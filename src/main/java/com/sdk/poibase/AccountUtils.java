/*
 * The POI base API that the POI reply handlers (PoiBaseApiImpl$N) belong to; the API class itself
 * (PoiBaseApiImpl) is not in the app, and its handlers name their owner AccountUtils. The
 * recommendation, search and geocode handlers hand it their parsed reply (processRecSug), which
 * gives absent POI lists as empty ones so the reply's readers need no null checks.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.ArrayList;

public class AccountUtils {
    void processRecSug(RpcRecSug recSug) {
        if (recSug == null) {
            return;
        }
        if (recSug.rec_poi_list == null) {
            recSug.rec_poi_list = new ArrayList<>();
        }
        if (recSug.result == null) {
            recSug.result = new ArrayList<>();
        }
    }
}
