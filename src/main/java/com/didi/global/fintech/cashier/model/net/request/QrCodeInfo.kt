/*
 * Holds the logo URL, entrance prompt, usage prompt and title shown for a QR code entry, read by
 * Gson from snake_case JSON keys.
 */
package com.didi.global.fintech.cashier.model.net.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to null, so missing keys stay null.
 */
data class QrCodeInfo(@SerializedName("logo_url") var logoUrl: String? = null,
                      @SerializedName("qr_entrance_prompt") var qrEntrancePrompt: String? = null,
                      @SerializedName("qr_usage_prompt") var qrUsagePrompt: String? = null,
                      @SerializedName("qr_usage_title") var qrUsageTitle: String? = null) : Serializable
