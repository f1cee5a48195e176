/*
 * The wallet server's answer to BalanceModel's statement page request (/api/v0/account/statements):
 * errno and errmsg; no file reads the statement entries, so none are named here.
 */
package com.didi.payment.wallet.global.useraccount.balance.model;

import com.didi.payment.commonsdk.net.WBaseResp;

public class BalanceResp extends WBaseResp {
}
