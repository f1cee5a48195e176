/*
 * Serializable holder of nullable strings for a banner's title, texts and route.
 */
package com.didi.payment.utilities.v2.resp

import java.io.Serializable

data class AuthBanner(var title: String? = null,
                      var bottonContext:String? = null,
                      var counponInfo:String? = null,
                      var route:String? = null): Serializable{}
