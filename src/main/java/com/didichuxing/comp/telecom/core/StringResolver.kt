/*
 * Gets a string resource through CallManager's context. It returns null for a null id, a missing
 * context or a failed lookup.
 */
package com.didichuxing.comp.telecom.core

internal object StringResolver {

	fun getStringOrNull(resId: Int?): String? {
		val id = resId ?: return null
		val context = CallManager.getInstance().context ?: return null
		return try {
			context.getString(id)
		} catch (e: Exception) {
			null
		}
	}
}
