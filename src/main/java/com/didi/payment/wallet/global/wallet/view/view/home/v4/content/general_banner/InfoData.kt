/*
 * Groups bold, color, start and length as nullable strings, all defaulting to null, in one
 * serializable value.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.general_banner

import java.io.Serializable

data class InfoData(
  val bold: String? = null,
  val color: String? = null,
  val length: String?= null,
  val start: String?= null
) : Serializable
