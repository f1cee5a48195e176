/*
 * One boleto of the top-up history, as the wallet server sends it: its currency and amount (rich
 * text; the e-mail request sends its text), the link to the boleto document, its typeable line
 * (the digits a bank asks for), status and expiry time as the server words them, and the
 * account's and the receiver's e-mail addresses.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.regular.model;

import com.didi.payment.base.view.PayRichInfo;

import java.io.Serializable;

public class WalletBoletoResp implements Serializable {
    public String currency;
    public PayRichInfo amount;
    public String url;
    public String typeableLine;
    public String status;
    public String expiryTime;
    public String accountEmail;
    public String receiverEmail;
}
