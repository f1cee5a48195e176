/*
 * Serializable pair of nullable lists, one of file keys and one of file URLs.
 */
package com.didi.payment.commonsdk.documentupload

import java.io.Serializable

data class FileKey(var fileKeyList: List<String>? = null,
                   var fileUrlList: List<String>? = null) :Serializable
