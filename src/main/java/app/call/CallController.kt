/*
 * Contract for a call controller: it exposes the call state and a bound model, and offers refresh
 * and teardown hooks.
 */
package app.call

import com.didichuxing.comp.telecom.core.CallState

interface CallController {
    val state: CallState

    val model: Any?

    fun bindModel(model: Any?)

    fun refresh()

    fun onDestroy()
}
