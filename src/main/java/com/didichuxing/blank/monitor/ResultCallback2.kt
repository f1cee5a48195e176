/*
 * Receives a check's result map, which the receiver may modify.
 */
package com.didichuxing.blank.monitor

interface ResultCallback2 {
	fun onResult(url: String?, result: HashMap<String, Any>)
}
