/*
 * One rotating line of the register-coupon banner: its rich text, an optional icon URL on the
 * left, and how long (ms) it stays before the next line slides in. Field names as the scene
 * config carries them.
 */
package com.didi.global.widget.registercoupon.data

import com.didi.global.globaluikit.richinfo.LEGORichInfo

data class TextLineBean(
    val title: LEGORichInfo? = null,
    val left_icon: String? = null,
    val display_time: Long = 0L
)
