/*
 * Serializable, mutable record of one file's key, format, integer status and URL, all defaulting
 * to null.
 */
package com.didi.payment.commonsdk.documentupload

import java.io.Serializable

data class File(var fileKey :String ?= null,
                var format :String ?= null,
                var status :Int ?= null,
                var fileUrl :String ?= null) : Serializable {

}
