/*
 * The one handler of the V3 fusion framework: its own background thread ("flp_v3_vdr"), started on
 * first use, on which every call into the fusion engine runs in posting order.
 */
package com.didi.flp.v3

import android.os.Handler
import android.os.HandlerThread

private val vdrHandler: Handler by lazy {
  val thread = HandlerThread("flp_v3_vdr")
  thread.start()
  Handler(thread.looper)
}

fun getVDRHandler(): Handler = vdrHandler
