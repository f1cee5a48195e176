/*
 * Holds countdown, progress and loading state, which default to 0, 0 and false.
 */
package com.didi.payment.utilities.v2.resp

data class CountDownVo(var countdown: Int = 0, var progress: Int = 0, var loading: Boolean = false)
