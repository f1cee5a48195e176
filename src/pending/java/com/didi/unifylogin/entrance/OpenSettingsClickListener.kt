/*
 * Handles a title tap by pointing the shared rpId at the second value, then opening the system
 * open-by-default settings page for this app's package.
 */
package com.didi.unifylogin.entrance

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import kotlin.jvm.internal.Ref

/** 标题的点击事件，切换rpId并打开默认打开方式设置 */
internal class OpenSettingsClickListener(private val rpId: Ref.ObjectRef<String>, private val activity: PassKeyTestActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        rpId.element = "oia.beta.example"
        val intent = Intent(Settings.ACTION_APP_OPEN_BY_DEFAULT_SETTINGS, Uri.parse("package:${activity.packageName}"))
        activity.startActivity(intent)
    }
}
