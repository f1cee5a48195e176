/*
 * The wallet server's answer to e-mailing a boleto: errno 0 when the e-mail went out, else errmsg.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.regular.model;

import com.didi.payment.commonsdk.net.WBaseResp;

public class WalletBoletoSendEmailResp extends WBaseResp {
}
