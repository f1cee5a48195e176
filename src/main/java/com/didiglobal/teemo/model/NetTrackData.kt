/*
 * One failed check: the rule's name, the key path it read and the value found there (null when
 * the value was missing).
 */
package com.didiglobal.teemo.model

import java.io.Serializable

data class NetTrackData(var name: String?, var keyPath: String?, var value: Any?) : Serializable
