/*
 * Stand-in for the ValmeRex pay-security SDK (the maker's, not served by any registry): the other
 * names its callers use for the verification outcome callback, ValmeRexVerifyCallback.
 */
package com.didiglobal.pay.valmerex

typealias ValmeRexCallback = ValmeRexVerifyCallback

typealias ValmeRexResultCallback = ValmeRexVerifyCallback
