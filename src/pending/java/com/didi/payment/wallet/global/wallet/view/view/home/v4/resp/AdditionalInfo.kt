/*
 * The additionalInfo object of a wallet home card; the app reads none of its fields.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.resp

import java.io.Serializable

class AdditionalInfo : Serializable
