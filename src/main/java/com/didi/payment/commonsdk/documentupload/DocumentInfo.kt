/*
 * Carries optional document settings as a Serializable data class; every field is mutable and
 * defaults to null.
 */
package com.didi.payment.commonsdk.documentupload

import java.io.Serializable

/**
 * Generated equality compares all seven fields, including the list's contents.
 */
data class DocumentInfo(
    var documentType: Int? = null,
    var documentSize: Int? = null,
    var example: Example? = null,
    var fileList: MutableList<File>? = null,
    var title: String? = null,
    var maxFileCount: Int? = null,
    var fillText: String? = null
): Serializable {
}
