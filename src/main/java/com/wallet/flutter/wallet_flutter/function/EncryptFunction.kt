/*
 * Passes the encryptContent argument through rewriteUrl of a UrlProcessor from UrlRouter and
 * returns its output to Flutter.
 */
package com.wallet.flutter.wallet_flutter.function

import app.flutter.ActivityBindingOwner
import app.flutter.ActivityMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import router.UrlRouter
import app.support.UrlProcessor

class EncryptFunction : ActivityMethodHandler {

    override fun handle(
        call: MethodCall,
        result: MethodChannel.Result,
        bindingOwner: ActivityBindingOwner,
        pluginBindingId: String
    ) {
        val encryptContent = (call.arguments as? Map<*, *>)?.get("encryptContent") as? String
        // A null or empty value is echoed back unchanged, and no processor is looked up.
        if (encryptContent.isNullOrEmpty()) {
            result.success(encryptContent)
            return
        }
        val encryptScene = (call.arguments as? Map<*, *>)?.get("encryptScene") as? String
        val loader = UrlRouter.build(UrlProcessor::class.java)
        // encryptScene is passed to d only when non-empty; if c yields no processor, Flutter
        // receives null.
        if (!encryptScene.isNullOrEmpty()) {
            loader.d(encryptScene)
        }
        val processor = loader.c() as UrlProcessor?
        result.success(processor?.rewriteUrl(encryptContent))
    }
}
