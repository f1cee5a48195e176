/*
 * Callback that receives either an error message or an integer result code.
 */
package com.didi.vdr.TraceSensorData;

interface TraceEventListener {
   void onError(String message);

   void onResult(int code);
}
