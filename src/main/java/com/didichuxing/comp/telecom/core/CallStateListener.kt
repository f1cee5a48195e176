/*
 * Callback for a call being added or changing; the changed call may be null.
 */
package com.didichuxing.comp.telecom.core

import app.call.CallController

interface CallStateListener {
    fun onCallChanged(call: CallController?)
    fun onCallAdded(call: CallController)
}
