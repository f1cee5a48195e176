/*
 * Kotlin extensions on Activity and FragmentActivity for runtime permission requests and activity
 * results delivered as callbacks. Each high-level overload takes a request code from its own
 * process-wide AtomicInteger counter. It hands that code to the lower-level overload, which
 * forwards the request, with its result callback, to the headless RequestFragment. The
 * high-level callback runs only when the reported code equals the code it issued.
 */
package com.didi.payment.base.utils.ktx

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.didi.payment.ut.IFinPageUtHost
import function.ThreeArgFunction
import java.util.concurrent.atomic.AtomicInteger

/**
 * 是否钱包模块页面
 */
fun Activity.isWalletActivity(): Boolean {
    // The result depends only on whether the activity implements IFinPageUtHost.
    return this is IFinPageUtHost
}

/**
 * 权限请求起始值
 */
private val permissionRequestCode = AtomicInteger(1)

/**
 * 动态权限申请
 */
fun FragmentActivity.requestPermissions(
    permissions: Array<String>,
    function: ((Array<String>) -> Unit)?,
    onPermissionsGrand: () -> Unit
) {
    val requestPermissions: MutableList<String> = mutableListOf()
    for (permission in permissions) {
        // The flag is true when the permission is not yet granted, so only missing permissions are
        // collected for the request.
        val isGranted = ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
        if (isGranted) {
            requestPermissions.add(permission)
        }
    }

    // When nothing is missing, including an empty permissions array, onPermissionsGrand runs at
    // once and no request is made.
    if (requestPermissions.isEmpty()) {
        onPermissionsGrand()
    } else {
        // Codes start at 1 and never repeat within a process: the first call gets 1, the next gets
        // 2.
        val requestCode = permissionRequestCode.getAndIncrement()
        this.requestPermissions(requestCode, requestPermissions.toTypedArray()) { curCode, curPermissions, grantResults ->
            if (curCode == requestCode) {
                val deniedPermissions: MutableList<String> = mutableListOf()
                // Permission names and grantResults are matched by index.
                curPermissions.forEachIndexed { index, permission ->
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permission)
                    }
                }
                // If any permission is denied, only the denied names are passed on. If function is
                // null, the denial produces no callback.
                if(deniedPermissions.isEmpty()){
                    onPermissionsGrand()
                } else function?.invoke(deniedPermissions.toTypedArray())
            }
        }
    }
}

/**
 * 动态请求权限
 */
fun FragmentActivity.requestPermissions(
    requestCode: Int,
    permissions: Array<String>,
    onRequestPermissionsResult: ThreeArgFunction<Int, Array<String>, IntArray, Unit>
) {
    // The request is sent first, and the result callback is registered after it.
    RequestFragment.requestPermission(this, requestCode, permissions, onRequestPermissionsResult)
}

/**
 * Activity跳转起始值
 */
private val startActivityRequestCode = AtomicInteger(1)
/**
 * 界面跳转
 */
fun FragmentActivity.startActivityForResult(
    intent: Intent,
    onActivityResult: (resultCode: Int, data: Intent?) -> Unit
) {
    // This counter is separate from the permission counter, so a permission request and an
    // activity launch can both use code 1.
    val requestCode = startActivityRequestCode.getAndIncrement()
    // Results that carry a different request code are dropped.
    startActivityForResult(intent, requestCode) { curRequestCode, resultCode, data ->
        if (curRequestCode == requestCode) {
            onActivityResult(resultCode, data)
        }
    }
}

/**
 * 界面跳转
 */
fun FragmentActivity.startActivityForResult(
    intent: Intent,
    requestCode: Int,
    onActivityResult: ThreeArgFunction<Int, Int, Intent?, Unit>
) {
    RequestFragment.startActivityForResult(this, intent, requestCode, onActivityResult)
}
