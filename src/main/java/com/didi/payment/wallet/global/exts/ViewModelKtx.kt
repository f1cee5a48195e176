/*
 * Text resources for the wallet's view models, read from their application.
 */
package com.didi.payment.wallet.global.exts

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

fun AndroidViewModel.getString(@StringRes resId: Int): String = getApplication<Application>().getString(resId)
