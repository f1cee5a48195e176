/*
 * Response holding a guide's image path, texts, cpf, lines and buttons; every field is nullable
 * and defaults to null.
 */
package com.didi.payment.utilities.resp

import com.didi.payment.commonsdk.net.WBaseResp

data class DDAGuideInfoResp (
        var imgPath: String? = null,
        var desc: String? = null,
        var title: String? = null,
        var cpf: String? = null,
        var lines: List<LineInfo>? = null,
        var buttons: List<ButtonInfo>? = null
): WBaseResp()
