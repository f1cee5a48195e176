/*
 * No constant uses value 2, so CAPTCHA's value 3 differs from its ordinal 2.
 */
package com.didi.global.fintech.membership.state

/**
 * 验证码类型，短信、语音、和图片
 */
enum class CodeType(val value: Int) {
    SMS(0),
    VOICE(1),
    CAPTCHA(3)
}
