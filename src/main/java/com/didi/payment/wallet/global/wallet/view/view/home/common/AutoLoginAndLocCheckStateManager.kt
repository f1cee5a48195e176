/*
 * Keeps process-wide flags in a companion object that decide whether the wallet home should open
 * login automatically and whether it should check location permission. initAutoLoginState() must
 * run first to arm the flag. isAutoJumpLogin() and isCheckLocPermission() then combine that flag
 * with the live login state and the Apollo switch.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.common

import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.base.utils.WalletApolloUtil
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.unifylogin.api.LoginApiConfig2

/**
 *  @Description 首页自动拉起登录和位置检测状态
 */

class AutoLoginAndLocCheckStateManager {
    companion object {

        private var needAutoJumpLogin: Boolean = false

        /**
         * Read once, when the companion is first initialized, so later changes to the switch are
         * not picked up by this class.
         */
        private var apollo: Boolean = WalletApolloUtil.getHomeThresholdAdjust()

        /**
         * 改变自动拉起登录的状态
         */
        fun changeAutoJumpState(needAutoJump: Boolean) {
            needAutoJumpLogin = needAutoJump
        }

        /**
         * 初始化状态
         */
        fun initAutoLoginState() {
            // Reset first so that a flag left from an earlier call does not survive when
            // isPassengerBrazilClient() is false.
            needAutoJumpLogin = false
            if (WalletCommonParamsUtil.isPassengerBrazilClient()) {
                //未登录时需要自动拉起登录
                if (!PayBaseParamUtil.isLogin(ApplicationContextProvider.getContext())) {
                    needAutoJumpLogin = true
                }
                //登录组件回调时同样需要自动拉起登录
                LoginApiConfig2.getInstance().setAutoLoginCallback {
                    // Only registered for that client type, and sets the flag every time the login
                    // component invokes the callback, even if the user was logged in at init.
                    needAutoJumpLogin = true
                }
            }
        }

        /**
         * 是否自动拉起登录
         */
        fun isAutoJumpLogin(): Boolean {
            // All three must hold. For example, with the flag true and the switch on, a user who
            // is already logged in gives false, so logging in after init stops the jump without
            // resetting the flag.
            return !PayBaseParamUtil.isLogin(ApplicationContextProvider.getContext()) && needAutoJumpLogin && apollo
        }

        /**
         * 是否需要检测位置权限
         */
        fun isCheckLocPermission(): Boolean {
            return PayBaseParamUtil.isLogin(ApplicationContextProvider.getContext()) && WalletCommonParamsUtil.isPassengerBrazilClient() && apollo
        }
    }
}
