/*
 * Lists the steps of the pay-password flow. FragmentFactory maps each step except STATE_REPEAT_PWD
 * to a screen fragment.
 */
package com.didiglobal.pay.paysecure.base

enum class ValmeRexState {
    STATE_GATEKEEPER,
    STATE_SET_PWD,              //设置支付密码
    STATE_REPEAT_PWD,           //重复支付密码
    STATE_VERIFY_OLD_PWD,       //校验旧密码
    STATE_SET_NEW_PWD,          //设置新的支付密码
    STATE_FORGOT_PWD,           //忘记支付密码
    STATE_VERIFY_PWD            //验证支付密码
}
