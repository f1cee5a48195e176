/*
 * Sends every RCV verify call through ValmeRexNetInterceptor and UsServiceInterceptor before the
 * request goes out.
 */
package com.didiglobal.pay.rcv.net

import com.didiglobal.pay.valmerex.net.ValmeRexNetInterceptor
import com.didiglobal.pay.valmerex.net.UsServiceInterceptor
import rpcannotation.Interceptors

@Interceptors(ValmeRexNetInterceptor::class, UsServiceInterceptor::class)
interface UsVerifyApi : RCVVerifyApi
