/*
 * Shows toasts through VoipManager's host, turning resource ids into text first and always showing
 * them on the main thread. A null id, message, context or host skips the toast without any error.
 */
package com.didichuxing.comp.telecom.core

internal object ToastHelper2 {
    
    @JvmStatic
    fun showToastResource(resId: Int?) {
        val id = resId ?: return
        val ctx = VoipManager.getInstance().context ?: return
        try {
            // getString throws for an unknown id; the error is only printed.
            showToast(ctx.getString(id))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun showToast(msg: String?) {
        val finalMsg = msg ?: return
        CallThreadDispatcher.getInstance().runOnMain {
            showToastNow(finalMsg)
        }
    }

    private fun showToastNow(msg: String) {
        // The context is read again when the toast runs, which may be after a main-thread post.
        val ctx = VoipManager.getInstance().context ?: return
        VoipManager.getInstance().config?.host?.showToast(ctx, msg)
    }
}
