/*
 * ViewModel holding one mutable flag, enabled, which starts false.
 */
package com.didi.global.fintech.cashier.core.vm

import androidx.lifecycle.ViewModel

class SofiPayActionVM : ViewModel() {
    var enabled = false
}
