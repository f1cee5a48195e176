/*
 * Answer of the boleto home query: the sections of the home page in data.
 */
package com.didi.payment.utilities.v2.resp

import com.didi.payment.commonsdk.net.WBaseResp

data class BoletoHomeModel(val data: BoletoData? = null) : WBaseResp()
