/*
 * Policy link, text and version, with Gson keys matching the property names.
 */
package com.didiglobal.pay.cardverify.net

import java.io.Serializable

data class CNCardPolicyInfo(var link: String? = null, var policy: String? = null, var version: String? = null) : Serializable
