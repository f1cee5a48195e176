/*
 * Holds page settings: an active status, texts, a route and a nullable flag for showing a settings
 * entrance.
 */
package com.didi.payment.utilities.v2.resp

import java.io.Serializable

/**
 * ddaActiveStatus is non-null and defaults to 0.
 */
data class DDAPage(
        var ddaActiveStatus: Int = 0,
        var title: String? = null,
        var bottonContext: String? = null,
        var counponInfo: String? = null,
        var route: String? = null,
        var isShowSettingEntrance: Boolean? = null) : Serializable
