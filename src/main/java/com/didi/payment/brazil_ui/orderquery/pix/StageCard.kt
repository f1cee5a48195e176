/*
 * Holds the server's description of a three-stage progress card for a Pix order, mapped from JSON
 * by Gson through the SerializedName keys. Each stage has a title, description, colors, an icon,
 * tips and a list of looping titles. Stages 1 and 2 also carry a line color, while stage 3 has
 * none. The card-wide needPoll flag and pixCreditStageStatus sit alongside the stage fields. The
 * class implements Serializable, so the whole object can go through Java serialization.
 */
package com.didi.payment.brazil_ui.orderquery.pix

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can call, and keys
 * absent from the JSON keep these defaults (empty strings, 0 icons, empty lists). An explicit JSON
 * null still stores null, which is why every type is nullable. needPoll and pixCreditStageStatus
 * default to null rather than a value, so a missing key stays distinguishable from false or empty.
 */
data class StageCard(
  @SerializedName("stage1CircleColor")
  var stage1CircleColor: String? = "",
  @SerializedName("stage1Desc")
  var stage1Desc: String? = "",
  @SerializedName("stage1Title")
  var stage1Title: String? = "",
  @SerializedName("stage1TitleColor")
  var stage1TitleColor: String? = "",
  @SerializedName("stage1LineColor")
  var stage1LineColor: String? = "",
  @SerializedName("stage2CircleColor")
  var stage2CircleColor: String? = "",
  @SerializedName("stage2Desc")
  var stage2Desc: String? = "",
  @SerializedName("stage2Title")
  var stage2Title: String? = "",
  @SerializedName("stage2TitleColor")
  var stage2TitleColor: String? = "",
  @SerializedName("stage2LineColor")
  var stage2LineColor: String? = "",
  @SerializedName("stage3CircleColor")
  var stage3CircleColor: String? = "",
  @SerializedName("stage3Desc")
  var stage3Desc: String? = "",
  @SerializedName("stage3Title")
  var stage3Title: String? = "",
  @SerializedName("stage3TitleColor")
  var stage3TitleColor: String? = "",
  @SerializedName("needPoll")
  var needPoll: Boolean? = null,
  @SerializedName("pixCreditStageStatus")
  var pixCreditStageStatus: String? = null,
  @SerializedName("stage1Icon")
  var stage1Icon: Int? = 0,
  @SerializedName("stage1LoopTitle")
  var stage1LoopTitle: List<String>? = listOf(),
  @SerializedName("stage1Tips")
  var stage1Tips: String? = "",
  @SerializedName("stage1TipsColor")
  var stage1TipsColor: String? = "",
  @SerializedName("stage2Icon")
  var stage2Icon: Int? = 0,
  @SerializedName("stage2LoopTitle")
  var stage2LoopTitle: List<String>? = listOf(),
  @SerializedName("stage2Tips")
  var stage2Tips: String? = "",
  @SerializedName("stage2TipsColor")
  var stage2TipsColor: String? = "",
  @SerializedName("stage3Icon")
  var stage3Icon: Int? = 0,
  @SerializedName("stage3LoopTitle")
  var stage3LoopTitle: List<String>? = listOf(),
  @SerializedName("stage3Tips")
  var stage3Tips: String? = "",
  @SerializedName("stage3TipsColor")
  var stage3TipsColor: String? = ""
) : Serializable
