/*
 * Carries one unpaid bill's display and payment fields, each nullable and null by default.
 */
package com.didi.payment.utilities.v2.resp

import java.io.Serializable

/**
 * All parameters have defaults, so a no-argument constructor exists; Serializable permits Java
 * serialization.
 */
data class UnpaidInfo(
  var payeeName: String? = null,
  var amount: String? = null,
  var dueDate: String? = null,
  //是否是定时还款
  var isSchedulePay: Boolean? = null,
  var barCode: String? = null,
  var buttonText: String? = null,
  var isTodayExpired: Boolean? = null,
  var route: String? = null,
  var orderId: String? = null,  //SchedulePayment Order id

  var orderStatus: String? = null,
  /**
   * 账单展示的背景色
   */
  var color: String? = null,
  /**
   * 账单所属的月份
   */
  var month: String? = null
) : Serializable
