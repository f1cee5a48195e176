/*
 * Holds the text, link, icon and button data for one page, and can be passed through Java
 * serialization.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import java.io.Serializable

/**
 * All fields default to null except withinSeventyTwoHours, which defaults to true, and
 * urgeOrderButtonFlag, which defaults to false.
 */
data class PageInfo(
        var buttonName: String? = null,
        var linkUrl: String? = null,
        var icon: String? = null,
        var title: String? = null,
        var subtitle: String? = null,
        var caseId: String? = null,
        var withinSeventyTwoHours: Boolean? = true,
        var urgeOrderButtonFlag: Boolean? = false,
        var jumpButton: JumpButton? = null
):Serializable
