/*
 * Maps integer slider captcha type codes to enum constants, keeping a missing code distinct from
 * an unrecognised one.
 */
package com.didi.security.slidercaptcha

/**
 * 滑块验证码类型枚举
 * 1=网易易盾, 2=极验验证
 */
enum class SliderCaptchaTypeEnum(val code: Int) {
    /**
     * 网易易盾滑块验证
     */
    NETEASE(1),

    /**
     * 极验验证
     */
    GEETEST(2),

    /**
     * 未知类型
     */
    UNKNOWN(-1);

    companion object {
        /**
         * 根据 code 获取对应的枚举值
         * @param code 类型代码
         * @return 对应的枚举值，code 为 null 时返回 null，其他未知值返回 UNKNOWN
         */
        fun fromCode(code: Int?): SliderCaptchaTypeEnum? {
            // Example: fromCode(2) gives GEETEST and fromCode(7) gives UNKNOWN, but fromCode(null)
            // gives null, so callers must handle both outcomes.
            return when (code) {
                1 -> NETEASE
                2 -> GEETEST
                null -> null
                else -> UNKNOWN
            }
        }
    }
}
