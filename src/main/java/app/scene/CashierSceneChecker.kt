/*
 * Tests whether a nullable pay scene equals DEFAULT_UI_LESS_PREPAY_RESULT, so null yields false.
 */
package app.scene

import com.didi.global.fintech.cashier.user.model.CashierPayScene

object CashierSceneChecker {

    fun isDefaultUiLessPrepayResult(scene: CashierPayScene?): Boolean {
        return scene == CashierPayScene.DEFAULT_UI_LESS_PREPAY_RESULT
    }
}
