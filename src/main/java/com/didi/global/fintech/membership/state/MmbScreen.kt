/*
 * Has no explicit value, so a screen is identified only by its name or ordinal. Inserting or
 * reordering entries shifts the ordinals of every screen after that point.
 */
package com.didi.global.fintech.membership.state

/**
 * 会员产品UI显示的页面状态
 */
enum class MmbScreen {
    START,
    PRE_PHONE,
    PHONE_INPUT,
    PHONE_INTEGRATE,
    CODE,
    CAPTCHA,
    LANDING_PAGE,//落地页
    RETRIEVE,//找回账号
    PASSWORD,
    FACE,
    TERMINAL,
    AGREEMENT_PAGE,//授权登录页
    BIO_REGISTER,//注册生物识别
    BIO_LOGIN, //生物识别登录
    BIO_OTP, //生物识别OTP
    RETRIEVE_REMIND //找回提醒
}
