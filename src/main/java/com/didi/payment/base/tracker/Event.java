/*
 * Builds an analytics event fluently: attr, attrs, module and subEvent add pairs to one map and
 * return the same Event, and track sends the id and map to FinOmegaSDK.
 */
package com.didi.payment.base.tracker;

import android.text.TextUtils;

import com.didichuxing.omega.sdk.common.OmegaConfig;

import java.util.HashMap;
import java.util.Map;

public class Event {
    private String eventId;

    private Map<String, Object> attrs;

    protected Event(String eventId) {
        this.eventId = eventId;
    }

    /**
     * The map is created on first use, so track passes null when nothing was added.
     */
    private void checkAttrs() {
        if (attrs == null) {
            attrs = new HashMap<>();
        }
    }

    /*
     * 将key-value对作为KV键值对，打包用于上报。
     */
    public Event attr(String key, Object value) {
        checkAttrs();
        // Pairs with a null key or value are dropped; a repeated key overwrites the earlier value.
        if (key != null && value != null) {
            attrs.put(key, value);
        }
        return this;
    }

    /*
     * 将所有key-value对添加用于上报。
     */
    public Event attrs(Map<String, Object> map) {
        checkAttrs();
        if (map != null) {
            attrs.putAll(map);
        }
        return this;
    }

    public Event module(String name) {
        return attr("pmn", name);
    }

    public Event subEvent(String name) {
        return attr("se", name);
    }

    /*
     * 准备完成，进行上报。
     */
    public void track() {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        String phoneTmp = OmegaConfig.PHONE_NUMBER;
        FinOmegaSDK.trackEvent(eventId, attrs);
    }

    public Event attr(String key, boolean value) {
        checkAttrs();
        // Booleans are stored as 1 or 0, and unlike the Object overload a null key is not filtered
        // out.
        attrs.put(key, value ? 1 : 0);
        return this;
    }
}
