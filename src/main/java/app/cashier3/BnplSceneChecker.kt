/*
 * Reports a BNPL scene only when the theme's soda() check passes and scene equals
 * CashierWebSceneBnpl.
 */
package app.cashier3

import com.didi.global.fintech.cashier.user.facade.CashierFacade

object BnplSceneChecker {
    fun isBnplScene(scene: String?): Boolean {
        return CashierFacade.getInstance().theme.soda() &&
                scene == "CashierWebSceneBnpl"
    }
}
