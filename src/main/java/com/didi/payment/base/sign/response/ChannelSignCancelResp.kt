/*
 * Gson model of the withhold cancel response; the base error fields and hint text are all it reads.
 */
package com.didi.payment.base.sign.response

class ChannelSignCancelResp : ChannelSignBaseResp()
