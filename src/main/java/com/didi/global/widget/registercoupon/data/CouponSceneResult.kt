/*
 * The register-coupon scene config: banner background colour, logo URL, and the text lines of
 * each scene (login pages, pay-method list, cash identity check, profile check, welcome page).
 */
package com.didi.global.widget.registercoupon.data

data class CouponSceneResult(
    val background_color: String? = null,
    val logo: String? = null,
    val passport_all: List<TextLineBean>? = null,
    val pay_list: List<TextLineBean>? = null,
    val cash_identity_verify: List<TextLineBean>? = null,
    val profile_verify: List<TextLineBean>? = null,
    val welcome: List<TextLineBean>? = null
)
