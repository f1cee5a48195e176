/*
 * Bridges JS requests about stored recordings to ServiceFacade. All three methods have the same
 * shape: when the service is disabled they respond with error_code -110; otherwise they parse the
 * "list" array, hand the result to a facade call and return without answering JS themselves. A
 * missing, non-array or empty list gets a method-specific error code instead. readDiskRecordInfo
 * and uploadRecordAudioFile build RecordParam objects from order_id, start_time and end_time and
 * call request and configure respectively; removeDiskRecordInfo collects only order ids and calls
 * query.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didiglobal.api.hybrid.AbstractHybridModule;

import app.record.RecordParam;
import recordcallback.RecordConfigCallback;
import recordcallback.RecordQueryCallback;
import recordcallback.RecordRequestCallback;
import spi.ServiceFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecordModule extends AbstractHybridModule {

    public RecordModule(HybridableContainer container) {
        super(container);
    }

    /**
     * {"list": [{"order_id": "...", "start_time": 1611635376999, "end_time": 1611635377054}]}
     */
    @JsMethod(value = "readDiskRecordInfo")
    public void readDiskRecordInfo(final JSONObject data, final JsCallback callback) {
        // The enabled check comes before any look at data, so a disabled service answers -110 even
        // for a null argument; with a null callback, nothing is sent at all.
        if (!ServiceFacade.getInstance().isEnabled()) {
            if (null != callback) {
                Map<String, Object> errorMap = new HashMap<>();
                errorMap.put("error_code", -110);
                callback.respond(new JSONObject(errorMap));
            }
            return;
        }
        if (data != null) {
            // optJSONArray returns null when "list" is absent or is not an array, and that case
            // falls through to the -101 reply.
            JSONArray recordArray = data.optJSONArray("list");
            if (recordArray != null && recordArray.length() > 0) {
                List<RecordParam> recordList = new ArrayList<>();
                for (int i = 0; i < recordArray.length(); i++) {
                    // Entries that are not objects are skipped; missing fields become "" and 0, so
                    // {"order_id":"7"} yields RecordParam("7", 0, 0).
                    JSONObject recordJson = recordArray.optJSONObject(i);
                    if (recordJson != null) {
                        String orderId = recordJson.optString("order_id");
                        long startTime = recordJson.optLong("start_time");
                        long endTime = recordJson.optLong("end_time");
                        recordList.add(new RecordParam(orderId, startTime, endTime));
                    }
                }

                // The JS callback is not handed to the facade call, and this method sends no reply
                // on this path.
                ServiceFacade.getInstance().request(recordList, new RecordRequestCallback() {
                });
                return;
            }
        }

        // Reached for a null argument, a missing list or an empty list, each of which answers with
        // -101.
        if (null != callback) {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("error_code", -101);
            callback.respond(new JSONObject(resultMap));
        }
    }

    /**
     * {"list": [{"order_id": "..."}]}
     */
    @JsMethod(value = "removeDiskRecordInfo")
    public void removeDiskRecordInfo(final JSONObject data, final JsCallback callback) {
        if (!ServiceFacade.getInstance().isEnabled()) {

            if (null != callback) {
                Map<String, Object> errorMap = new HashMap<>();
                errorMap.put("error_code", -110);
                callback.respond(new JSONObject(errorMap));
            }
            return;
        }
        if (data != null) {
            JSONArray recordArray = data.optJSONArray("list");
            if (recordArray != null && recordArray.length() > 0) {
                List<String> orderIdList = new ArrayList<>();
                for (int i = 0; i < recordArray.length(); i++) {
                    JSONObject recordJson = recordArray.optJSONObject(i);
                    if (recordJson != null) {
                        // Only order_id is read; an entry without it still adds "" to the list.
                        String orderId = recordJson.optString("order_id");
                        orderIdList.add(orderId);
                    }
                }

                ServiceFacade.getInstance().query(orderIdList, new RecordQueryCallback() {
                });
                return;
            }
        }

        if (null != callback) {
            Map<String, Object> resultMap = new HashMap<>();
            // Same fall-through as the other methods, with its own code -103.
            resultMap.put("error_code", -103);
            callback.respond(new JSONObject(resultMap));
        }
    }


    /**
     * {"list": [{"order_id": "...", "start_time": 1611635376999, "end_time": 1611635377054}]}
     */
    @JsMethod(value = "uploadRecordAudioFile")
    public void uploadRecordAudioFile(final JSONObject data, final JsCallback callback) {
        if (!ServiceFacade.getInstance().isEnabled()) {
            if (null != callback) {
                Map<String, Object> errorMap = new HashMap<>();
                errorMap.put("error_code", -110);
                callback.respond(new JSONObject(errorMap));
            }
            return;
        }
        if (data != null) {
            JSONArray recordArray = data.optJSONArray("list");
            if (recordArray != null && recordArray.length() > 0) {
                List<RecordParam> recordList = new ArrayList<>();
                for (int i = 0; i < recordArray.length(); i++) {
                    JSONObject recordJson = recordArray.optJSONObject(i);
                    if (recordJson != null) {
                        String orderId = recordJson.optString("order_id");
                        long startTime = recordJson.optLong("start_time");
                        long endTime = recordJson.optLong("end_time");
                        // Parsing is the same as in readDiskRecordInfo, but the list goes to
                        // configure rather than request.
                        recordList.add(new RecordParam(orderId, startTime, endTime));
                    }
                }

                ServiceFacade.getInstance().configure(recordList, new RecordConfigCallback() {
                });
                return;
            }
        }

        if (null != callback) {
            Map<String, Object> resultMap = new HashMap<>();
            // Reached for a null argument, a missing list or an empty list, each of which answers
            // with -104.
            resultMap.put("error_code", -104);
            callback.respond(new JSONObject(resultMap));
        }
    }
}
