/*
 * Carries a face verification status and token as two nullable strings.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * SerializedName fixes the Gson JSON keys, so renaming the properties keeps parsing intact.
 */
data class  FaceVerificationPageInfo(
	@SerializedName("status")
	var status:String? = null,
	@SerializedName("token")
	var token:String? = null) : Serializable
