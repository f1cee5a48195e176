/*
 * Outcome of an action handler: the action type it ran for, a success flag (null when not known)
 * and named values such as verifyToken, riskSessionId, auth_result and user_cancel.
 */
package com.didi.global.fintech.membership

class ActionState(val actionType: Int? = null) {

    var flag: Boolean? = null

    val params: MutableMap<String, Any?> = mutableMapOf()

    fun getStringParam(key: String): String? = params[key]?.toString()

    companion object {
        /** Nothing to report: the flow goes on. */
        val ACTION_NEXT: ActionState get() = ActionState()

        val default: ActionState get() = ActionState()
    }
}
