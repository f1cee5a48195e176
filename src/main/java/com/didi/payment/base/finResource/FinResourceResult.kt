/*
 * Answer of the resource record service: errno and errmsg.
 */
package com.didi.payment.base.finResource

import com.didi.payment.commonsdk.net.WBaseResp

class FinResourceResult : WBaseResp()
