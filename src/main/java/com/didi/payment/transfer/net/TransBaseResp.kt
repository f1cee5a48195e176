/*
 * Base of the transfer module's server responses: the wallet's errno (0 on success) and errmsg.
 */
package com.didi.payment.transfer.net

import com.didi.payment.commonsdk.net.WBaseResp

open class TransBaseResp : WBaseResp()
