/*
 * Answers Flutter with DIDIFontUtils.getFontInfo for the host activity; without an activity
 * binding, null is passed to getFontInfo.
 */
package com.wallet.flutter.wallet_flutter.function

import app.flutter.ActivityBindingOwner
import app.flutter.ActivityMethodHandler
import com.didiglobal.font.DIDIFontUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FontFunction : ActivityMethodHandler {

    override fun handle(
        call: MethodCall,
        result: MethodChannel.Result,
        bindingOwner: ActivityBindingOwner,
        pluginBindingId: String
    ) {
        result.success(DIDIFontUtils.getFontInfo(bindingOwner.activityBinding?.activity))
    }
}
