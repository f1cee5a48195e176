/*
 * Screenshot listening on the wallet home (where payment codes are shown face to face) needs the
 * system permission to read the images a screenshot saves. registerPermissionObserver asks the
 * home's activity for it once per process when it is not yet granted.
 */
package com.didi.payment.base.screenshot

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object ScreenShotListenManager {
    const val REQUEST_CODE = 0x5c

    private var requested = false

    @JvmStatic
    fun registerPermissionObserver(context: Context?) {
        val activity = context as? Activity ?: return
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        if (requested || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return
        }
        requested = true
        ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_CODE)
    }
}
