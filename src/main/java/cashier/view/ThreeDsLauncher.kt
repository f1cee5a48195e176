/*
 * Starts 3DS verification from a Context. verifyType, token and callerName may all be null.
 */
package cashier.view

import android.content.Context

/**
 * 3ds验证功能的发起类
 */
interface ThreeDsLauncher {

    fun launchThreeDs(context: Context, verifyType: Int?, token: String?, callerName: String?)
}
