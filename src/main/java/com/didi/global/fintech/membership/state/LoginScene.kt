/*
 * Numbers the login scenes 0 to 12 in declaration order, so each value equals its ordinal.
 */
package com.didi.global.fintech.membership.state

import java.io.Serializable

/**
 * 登录场景值
 */
enum class LoginScene(val value: Int) : Serializable {
    UNKNOWN(0),
    MAIN_LOGIN(1),
    FINTECH_NATIVE_LOGIN(2),
    SIGN_OUT(3),//退出登录
    CANCEL(4),//账号注销
    FIRST_SET_PASSWORD(5),//首次设置密码
    RESET_PASSWORD(6),//重置密码
    SIGN_IN_FORGET_PASSWORD(7),//登录时忘记密码
    FORGET_PASSWORD(8),//忘记密码
    MODIFY_CELL(9),//修改手机号
    FIND_ACCOUNT(10),//找回账号
    APPEAL(11),//申诉
    BIO_REGISTER(12);

    /**
     * Declared empty, it gives LoginScene.Companion as a receiver for extension members.
     */
    companion object
}
