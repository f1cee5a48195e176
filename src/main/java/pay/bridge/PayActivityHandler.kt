/*
 * Declares a launch hook that opens an external activity for a result.
 */
package pay.bridge

import android.app.Activity

/**
 * 厂商相关的 Activity 跳转，调用外部的 activity 进行 IntentForResult 跳转处理
 */
interface PayActivityHandler {
    fun isAvailable(): Boolean
    /**
     * 厂商相关的 Activity 跳转
     */
    fun launch(activity: Activity, requestCode: Int)
}
