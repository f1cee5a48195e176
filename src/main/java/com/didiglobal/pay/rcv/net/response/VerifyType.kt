/*
 * Lists the kinds of verification check, from SMS and email codes to face, document, PIN, bio and
 * password checks.
 */
package com.didiglobal.pay.rcv.net.response

/**
 * Each constant's name is its string form through name and valueOf, so renaming one changes the
 * text that lookups match.
 */
enum class VerifyType {
    SMS_VERIFY,
    EMAIL_VERIFY,
    FULL_KYC_VERIFY,
    CARD_VERIFY,
    FACE_REC_VERIFY,
    FACE_LINK_REC_VERIFY,
    CPF_VERIFY,
    CURP_VERIFY,
    FINTECH_CURP_SUFFIX_VERIFY,
    /**
     * Fintech face verify
     */
    FINTECH_FACE_REC_VERIFY,
    /**
     * Fintech curp verify
     */
    FINTECH_CURP_VERIFY,
    VOICE_CODE_VERIFY,
    /**
     * 姓名+curp认证
     */
    FINTECH_NAME_CURP_VERIFY,
    /**
     * pin认证
     */
    PIN_VERIFY,

    /**
     * bio认证
     */
    FINTECH_BIO_VERIFY,
    /**
     * IdPay
     */
    IDPAY_VERIFY,

    FINTECH_PASSWORD_VERIFY
}
