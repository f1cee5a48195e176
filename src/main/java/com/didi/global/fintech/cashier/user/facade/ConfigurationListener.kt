/*
 * Callback contract that receives a nullable Context to apply an updated configuration.
 */
package com.didi.global.fintech.cashier.user.facade

import android.content.Context

interface ConfigurationListener {
   fun updateConfiguration(context: Context?)
}
