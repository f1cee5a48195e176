/*
 * Holds a trace type plus named byte blobs and named extra values of any type.
 */
package com.didi.vdr.TraceSensorData;

import java.util.HashMap;

class TraceParams {
   public HashMap<String, byte[]> blobs = new HashMap<>();
   public HashMap<String, Object> extras = new HashMap<>();
   public String traceType;
}
