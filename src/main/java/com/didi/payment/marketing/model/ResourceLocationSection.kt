/*
 * Serializable holder for banner resource codes, the MarketingData list to search, and a section
 * title, all optional and mutable.
 */
package com.didi.payment.marketing.model

import java.io.Serializable

data class ResourceLocationSection(var bannerResourceCodes: List<String>? = null,
                              var resourceLocationData: List<MarketingData>? = null,
                              var activityAndNoticeTitle: String? = null) : Serializable
