/*
 * Describes one Pix bank entry whose fields Gson reads from snake_case keys, and the class
 * implements Serializable.
 */
package com.didi.global.fintech.cashier.model.net.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PixBankItem (
    // 銀行id
    @SerializedName("org_id")
    var orgId: String? = null,
    // 銀行logo
    @SerializedName("org_logo")
    var orgLogo: String? = null,
    // 銀行名称
    @SerializedName("org_name")
    var orgName: String? = null,
    // scheme_url
    @SerializedName("scheme_url")
    var schemeUrl: String? = null,
    // 包名
    @SerializedName("package_name")
    var packageName: String? = null,
    // 銀行描述
    @SerializedName("org_sub_title")
    var orgSubTitle: String? = null,
    // 是否被选中
    @Transient
    var isSelected: Boolean = false,
    // 是否被安装
    @Transient
    var isAppInstalled: Boolean = true,
) : Serializable
