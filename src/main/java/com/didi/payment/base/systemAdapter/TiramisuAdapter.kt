/*
 * Supplies ISystemAdapter values for API 33 targets: a delete-images flag that is true only on API
 * 33 or higher, an image permission name chosen by API level, and fixed write permission names.
 */
package com.didi.payment.base.systemAdapter

import android.Manifest
import android.content.ClipData
import android.content.ClipDescription
import android.os.Build
import android.os.PersistableBundle

// target 33
class TiramisuAdapter : ISystemAdapter {

    /**
     * 图片是否删除权限
     */
    override val isDelImagesPermission: Boolean
        get() = Build.VERSION.SDK_INT >= 33

    /**
     * 获取图片权限名称
     */
    override val imagePermissionName: String
        get() = if (Build.VERSION.SDK_INT >= 33) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

    /**
     * 写入图片权限名称
     */
    override val writePermissionName: Array<String>
        get() = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

    fun setClipboardSensitive(clipData: ClipData, isSensitive: Boolean = true) {
        // Below API 33 nothing happens, so the clip's description keeps whatever extras it already
        // had.
        if (Build.VERSION.SDK_INT >= 33) {
            // Replaces any existing extras with a new bundle that holds only the sensitive flag.
            clipData.description.extras = PersistableBundle().apply {
                putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, isSensitive)
            }
        }
    }

}
