/*
 * Holds the often-used and further PixBankItem lists that Gson decodes, plus a cpf string.
 */
package com.didi.global.fintech.cashier.model.net.response.pix

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * encrypted starts as false when its key is missing, but a JSON null still sets it to null.
 */
data class PixOpenBanksResponse(
    @SerializedName("often_use_bank_list")
    var oftenBanks: List<PixBankItem>? = null,
    @SerializedName("more_bank_list")
    var moreBanks: List<PixBankItem>? = null,
    @SerializedName("cpf")
    var cpf: String? = null,
    @SerializedName("encrypted")
    var encrypted: Boolean? = false,
) : Serializable
