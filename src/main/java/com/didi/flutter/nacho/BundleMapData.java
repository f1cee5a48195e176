/*
 * Serializable, cloneable holder whose getter returns its extra parameter string map directly.
 */
package com.didi.flutter.nacho;

import java.io.Serializable;
import java.util.HashMap;

public class BundleMapData implements Cloneable, Serializable {
    private HashMap<String, String> extraParams;

    public HashMap<String, String> getExtraParams() {
        return extraParams;
    }

}
