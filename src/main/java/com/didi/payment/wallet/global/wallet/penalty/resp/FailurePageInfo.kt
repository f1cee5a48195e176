/*
 * Failure page content: title, icon, error message and two button labels, all null by default.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import java.io.Serializable

data class FailurePageInfo(
	var cancelButton:String?=null,
	var confirmButton:String?=null,
	var errorMessage:String?=null,
	var icon:String?=null,
	var title:String?=null):Serializable
