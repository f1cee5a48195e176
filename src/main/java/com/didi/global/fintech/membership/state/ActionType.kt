/*
 * Enumerates the step and outcome types of a membership action, each tied to an integer value.
 * Values are unique and run from -1 to 42 with 30 unused, but constants are grouped by topic
 * rather than ordered by value.
 */
package com.didi.global.fintech.membership.state

enum class ActionType(val value: Int) {
    /**
     * The only constant with a negative value.
     */
    NONE_VERIFY_ACTION(-1),
    UNKNOWN(0),
    SUCCESS(1),
    INTERCEPT(2),
    OTP(3),
    WARNING_ERROR(4),
    RISK_VERIFY(5),
    /**
     * Declared eighth, so its ordinal is 7 while its value is 42. Converting an integer by ordinal
     * instead of by value would pick a different constant, and reordering entries changes ordinals
     * but not values.
     */
    CUST_RETRIEVE_RISK_STEP(42),
    FACE_VERIFY(6),
    CUST_BR_FACE_VERIFY_STEP(34),
    CUST_MX_FACE_VERIFY_STEP(35),
    SIGN_ACCREDIT(7),

    ACCOUNT_BIND_FAILED(8),
    ACCOUNT_RETRIEVE(9),
    FIN_SIGN_IN_PASSWORD_SETUP(10),
    FLOW_INIT(11),
    /**
     * 找回流程初始化
     */
    RETRIEVE_WORKFLOW_INIT(31),
    RETRIEVE_ACCOUNT_DETAIL(12),
    RETRIEVE_USED_ACCOUNT_CONFIRM_STEP(37),
    /**
     * 走到输入号码
     */
    PHONE_CHECK_TO_OTP(13),
    CUST_OTP_VERIFY_STEP(38),
    /**
     * 账号列表展示
     */
    RETRIEVE_ACCOUNT_LIST(14),
    CUST_RETRIEVE_MULTI_ACCOUNT_STEP(36),
    RETRIEVE_OLD_PHONE_CHECK_SUCCESS(15),
    /**
     * 重置密码-校验密码
     */
    RESET_PASSWORD_CHECK_PASSWORD(16),
    /**
     * 重置密码-设置密码
     */
    RESET_PASSWORD_SET_NEW_PASSWORD(17),
    /**
     * 忘记密码-设置密码
     */
    FORGET_PASSWORD_SET_NEW_PASSWORD(18),
    /**
     * 号码前置状态
     */
    GUIDE_INFO_FOR_PHONE_TO_OTP(19),

    /**
     * ask-cell 准入检测失败
     */
    RETRIEVE_ASK_CELL_CHECK_FAILED(39),

    /**
     * 等保检测_墨西哥
     */
    MEXICO_SECURE_CHECK(20),
    RISK_CURP_NAME_VERIFY_STEP(33),
    FIN_SIGN_IN_PASSWORD_FORCE_SETUP(21),
    UID_INVALIDATED_PASSPORT_RELOGIN(22),

    /**
     * 授权认证
     */
    AGREEMENT_AUTH(23),
    /**
     * 生物识别内部
     */
    BIOMETRIC_REGISTER_GUIDE_INTERNAL(24),
    /**
     * 生物识别开启
     */
    BIOMETRIC_OPEN(25),
    /**
     * 生物识别验证
     */
    BIOMETRIC_VERIFY(26),
    /**
     * 余额账号处理
     */
    RETRIEVE_BALANCE_HANDLE(27),
    CUST_BALANCE_HANDLE_STEP(40),
    /**
     * 余额账号结束轮询
     */
    RETRIEVE_BALANCE_UNBIND_POLL(28),
    CUST_BALANCE_MODIFY_STEP(41),
    CUST_CPF_NAME_VERIFY_STEP(32),
    /**
     * 生物识别外部
     */
    BIOMETRIC_REGISTER_GUIDE_EXTERNAL(29),
}
