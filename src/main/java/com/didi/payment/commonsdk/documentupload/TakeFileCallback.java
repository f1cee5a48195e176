/*
 * What a document list or document slot reports to the page that owns it: a document whose file
 * failed (its key), a file deleted from a slot, and a file picked for a slot (the picked file as a
 * data URI and its type, pick status, the list's position, the file it replaces, the slot index).
 * A Java interface: the slot hands on the data URI as it may be absent, while the page's override
 * takes it as a plain String.
 */
package com.didi.payment.commonsdk.documentupload;

public interface TakeFileCallback {
    void addErrorDocId(String docId);

    void onDelete(File file, int elemPosition, int fileIndex);

    void onFile(String docId, String docName, int status, int elemPosition, File oldFile, int fileIndex);
}
