/*
 * Answer of the boleto home experiment query: data.result true means the second home version.
 */
package com.didi.payment.utilities.v2.resp

import com.didi.payment.commonsdk.net.WBaseResp

data class BoletoHomeVersionModel(val data: BoletoVersionData? = null) : WBaseResp()
