/*
 * Writes the datas bytes to a PNG file through a FileShareBridge from UrlRouter, with
 * walletFlutter passed to d. It then opens the bridge's common share window and answers Flutter
 * with 1 or 0 from the window's callbacks.
 */
package com.wallet.flutter.wallet_flutter.function

import app.flutter.ActivityBindingOwner
import app.flutter.ActivityMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.UUID
import router.UrlRouter
import app.bridge2.FileShareBridge

class SharePicFunction : ActivityMethodHandler {

    override fun handle(
        call: MethodCall,
        result: MethodChannel.Result,
        bindingOwner: ActivityBindingOwner,
        pluginBindingId: String
    ) {
        val loader = UrlRouter.build(FileShareBridge::class.java)
        loader.d("walletFlutter")
        val fileShareBridge = loader.c() as FileShareBridge?
        if (fileShareBridge == null) { result.success(null); return }
        // A random UUID prefix gives each share its own file name, so separate calls do not
        // overwrite one another's image.
        val path = UUID.randomUUID().toString() + "_share_pic.png"
        // Missing datas, or datas that is not a ByteArray, leaves an empty image path, and the
        // share window is still shown.
        val imagePath = ((call.arguments as? Map<*, *>)?.get("datas") as? ByteArray)?.let {
            fileShareBridge.byteToFile(it, path)
        } ?: ""
        val activity = bindingOwner.activityBinding?.activity
        // Title, desc and url fall back to fixed defaults when absent. The first callback answers
        // 1 and the other two answer 0; only the third also deletes the written file.
        fileShareBridge.showCommonShareWindow(
            activity, 
            (call.arguments as? Map<*, *>)?.get("title") as? String ?: "",
            (call.arguments as? Map<*, *>)?.get("desc") as? String ?: "ExamplePay",
            (call.arguments as? Map<*, *>)?.get("url") as? String ?: "https://share.example/pay",
            imagePath, 
            { result.success("1") }, 
            { result.success("0") }, 
            { result.success("0");fileShareBridge.deleteFile(imagePath) })
    }

}
