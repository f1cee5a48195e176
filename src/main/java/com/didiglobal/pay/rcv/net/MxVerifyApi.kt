/*
 * Sends every RCV verify call through ValmeRexNetInterceptor and MxServiceInterceptor before the
 * request goes out.
 */
package com.didiglobal.pay.rcv.net

import com.didiglobal.pay.valmerex.net.MxServiceInterceptor
import com.didiglobal.pay.valmerex.net.ValmeRexNetInterceptor
import rpcannotation.Interceptors

@Interceptors(ValmeRexNetInterceptor::class, MxServiceInterceptor::class)
interface MxVerifyApi : RCVVerifyApi
