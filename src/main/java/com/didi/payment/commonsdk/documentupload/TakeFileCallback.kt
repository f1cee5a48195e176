/*
 * What a document list or document slot reports to the page that owns it: a document whose file
 * failed (its key), a file deleted from a slot, and a file picked for a slot (document id and
 * name, pick status, the list's position, the file it replaces, the slot index).
 */
package com.didi.payment.commonsdk.documentupload

interface TakeFileCallback {
    fun addErrorDocId(docId: String)

    fun onDelete(file: File?, elemPosition: Int, fileIndex: Int)

    fun onFile(
        docId: String,
        docName: String,
        status: Int,
        elemPosition: Int,
        oldFile: File?,
        fileIndex: Int,
    )
}
