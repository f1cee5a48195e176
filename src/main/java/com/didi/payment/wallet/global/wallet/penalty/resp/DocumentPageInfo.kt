/*
 * Holds what a document upload page shows: texts, an icon, popups for comments and deletion, and
 * the list of uploaded documents.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import com.didi.payment.commonsdk.documentupload.DocumentInfo
import java.io.Serializable

/**
 * Each field is nullable and defaults to null, so a no-argument instance can be built and empty
 * pages need null checks.
 */
data class DocumentPageInfo(
    var comment:String?=null,
    var commentButton:String?=null,
    var commentPopup: CommentPopInfo?=null,
    var deletePopup: DeletePopInfo?=null,
    var documentInfoList:List<DocumentInfo>?=null,
    var subtitle:String?=null,
    var icon:String?=null,
    var title:String?=null,
    var uploadFileTitle:String?=null) : Serializable
