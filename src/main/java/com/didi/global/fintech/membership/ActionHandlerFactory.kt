/*
 * Picks the handler for a server action type (the values of ActionType). A type with no handler
 * gets a plain LoginLauncher, whose calls do nothing and whose suspend call answers ACTION_NEXT.
 */
package com.didi.global.fintech.membership

import com.didi.global.fintech.membership.actionHandler.AgreementHandler
import com.didi.global.fintech.membership.actionHandler.BalanceUnbindHandler
import com.didi.global.fintech.membership.actionHandler.BiometricActionHandler
import com.didi.global.fintech.membership.actionHandler.BiometricRegisterHandler
import com.didi.global.fintech.membership.actionHandler.ExtraWarningActionHandler
import com.didi.global.fintech.membership.actionHandler.FaceVerifyHandler2
import com.didi.global.fintech.membership.actionHandler.FindAccountHandler
import com.didi.global.fintech.membership.actionHandler.LoginEntryHandler
import com.didi.global.fintech.membership.actionHandler.PasswordSetupHandler
import com.didi.global.fintech.membership.actionHandler.PhoneInputHandler
import com.didi.global.fintech.membership.actionHandler.PopUpActionHandler
import com.didi.global.fintech.membership.actionHandler.RiskVerifyHandler
import com.didi.global.fintech.membership.actionHandler.ScreenActionHandler
import com.didi.global.fintech.membership.actionHandler.UnifyLoginHandler
import com.didi.global.fintech.membership.state.ActionType

/**
 * Stateless picker; the handlers written without parentheses are single shared objects, so every
 * caller of those types gets the same instance, while the others are built anew on each call.
 */
object ActionHandlerFactory {

    /**
     * Static for Java callers, who can call ActionHandlerFactory.forActionType directly.
     */
    @JvmStatic
    fun forActionType(actionType: Int?): ActionHandler {
        // A null type or a number that matches no ActionType value gets a LoginLauncher; if two
        // types shared a value, the first one declared would win.
        val type = ActionType.values().firstOrNull { it.value == actionType } ?: return LoginLauncher()
        return when (type) {
            // The type's value goes to the handler, so one handler class serves all three of these
            // types.
            ActionType.SUCCESS, ActionType.INTERCEPT, ActionType.WARNING_ERROR -> PopUpActionHandler(type.value)
            ActionType.OTP, ActionType.PHONE_CHECK_TO_OTP, ActionType.CUST_OTP_VERIFY_STEP,
            ActionType.GUIDE_INFO_FOR_PHONE_TO_OTP -> ScreenActionHandler()
            ActionType.ACCOUNT_BIND_FAILED -> PhoneInputHandler()
            // Like the pop-up handler, RiskVerifyHandler is given the type's value, so it knows
            // which of these four it is running.
            ActionType.RISK_VERIFY, ActionType.CUST_RETRIEVE_RISK_STEP, ActionType.BIOMETRIC_VERIFY,
            ActionType.NONE_VERIFY_ACTION -> RiskVerifyHandler(type.value)
            ActionType.FACE_VERIFY, ActionType.CUST_BR_FACE_VERIFY_STEP, ActionType.CUST_MX_FACE_VERIFY_STEP,
            ActionType.MEXICO_SECURE_CHECK -> FaceVerifyHandler2()
            // A shared object, so any state it keeps is shared by every sign and agreement action.
            ActionType.SIGN_ACCREDIT, ActionType.AGREEMENT_AUTH -> AgreementHandler
            ActionType.FLOW_INIT -> LoginEntryHandler()
            ActionType.ACCOUNT_RETRIEVE, ActionType.RETRIEVE_WORKFLOW_INIT, ActionType.RETRIEVE_ACCOUNT_DETAIL,
            ActionType.RETRIEVE_USED_ACCOUNT_CONFIRM_STEP, ActionType.RETRIEVE_ACCOUNT_LIST,
            ActionType.CUST_RETRIEVE_MULTI_ACCOUNT_STEP, ActionType.RETRIEVE_OLD_PHONE_CHECK_SUCCESS,
            ActionType.RETRIEVE_ASK_CELL_CHECK_FAILED, ActionType.RETRIEVE_BALANCE_HANDLE,
            ActionType.CUST_BALANCE_HANDLE_STEP, ActionType.CUST_BALANCE_MODIFY_STEP -> FindAccountHandler
            ActionType.RETRIEVE_BALANCE_UNBIND_POLL -> BalanceUnbindHandler()
            ActionType.CUST_CPF_NAME_VERIFY_STEP, ActionType.RISK_CURP_NAME_VERIFY_STEP -> ExtraWarningActionHandler()
            ActionType.FIN_SIGN_IN_PASSWORD_SETUP, ActionType.FIN_SIGN_IN_PASSWORD_FORCE_SETUP,
            ActionType.RESET_PASSWORD_CHECK_PASSWORD, ActionType.RESET_PASSWORD_SET_NEW_PASSWORD,
            ActionType.FORGET_PASSWORD_SET_NEW_PASSWORD -> PasswordSetupHandler()
            ActionType.UID_INVALIDATED_PASSPORT_RELOGIN -> UnifyLoginHandler
            ActionType.BIOMETRIC_REGISTER_GUIDE_INTERNAL -> BiometricRegisterHandler
            ActionType.BIOMETRIC_OPEN, ActionType.BIOMETRIC_REGISTER_GUIDE_EXTERNAL -> BiometricActionHandler
            // UNKNOWN gets the same LoginLauncher as an unmatched number; because the when covers
            // every ActionType, a new type does not compile until it is given a handler here.
            ActionType.UNKNOWN -> LoginLauncher()
        }
    }
}
