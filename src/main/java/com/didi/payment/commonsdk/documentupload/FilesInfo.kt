/*
 * Response type built on WBaseResp that carries an optional FileKey in data.
 */
package com.didi.payment.commonsdk.documentupload

import com.didi.payment.commonsdk.net.WBaseResp

data class FilesInfo(var data: FileKey? = null) : WBaseResp()
