/*
 * Lazily created, synchronized singleton that keeps the map reference handed to setExtras,
 * replacing any previous one; a null map is stored as is.
 */
package com.didichuxing.driver.sdk.im;

import java.util.Map;

public class IMParamsHolder {

    private static IMParamsHolder instance;

    /**保存其他参数*/
    private Map<Object,Object> extras;

    private IMParamsHolder() {
    }

    public static synchronized IMParamsHolder getInstance() {
        if (instance == null) {
            instance = new IMParamsHolder();
        }
        return instance;
    }

    public void setExtras(Map<Object,Object> extras) {
        this.extras = extras;
    }
}
