/*
 * The wallet server's answer to the boleto history request: errno/errmsg and the boletos.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.regular.model;

import com.didi.payment.commonsdk.net.WBaseResp;

import java.util.List;

public class WalletBoletoHistoryResp extends WBaseResp {
    public List<WalletBoletoResp> data;
}
