/*
 * Holds one scan event's data, id, sequence and two flags, and flattens them into a string-keyed
 * map through toMap.
 */
package com.didi.payment.utilities.scan.collect;

import java.util.HashMap;
import java.util.Map;

public class CollectionModel {
    private String data;
    private String id;
    private boolean action;
    private boolean valid;
    private int seq;

    public CollectionModel(String data, String id, int seq, boolean action, boolean valid) {
        this.data = data;
        this.id = id;
        this.seq = seq;
        this.action = action;
        this.valid = valid;
    }

    /**
     * Builds a new HashMap on each call; the flags become strings, for example action true and
     * valid false give "1" and "0".
     */
    public Map<String, Object> toMap() {
        Map<String, Object> exts = new HashMap<>();
        exts.put("scan_id", this.id);
        exts.put("scan_seq", this.seq);
        exts.put("scan_action", this.action ? "1" : "0");//触发
        exts.put("scan_valid", this.valid ? "1" : "0");//合法
        exts.put("data", data);
        return exts;
    }
}
