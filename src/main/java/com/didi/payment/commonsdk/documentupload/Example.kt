/*
 * Serializable holder for a picture, title and subtitle, each nullable and defaulting to null.
 */
package com.didi.payment.commonsdk.documentupload

import java.io.Serializable

data class Example(var pic: String? = null,
                   var subtitle: String? = null,
                   var title: String? = null) : Serializable
