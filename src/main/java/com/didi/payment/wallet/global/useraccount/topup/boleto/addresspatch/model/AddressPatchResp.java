/*
 * The wallet server's answer to the boleto address patch: errno 0 when the address was saved, else
 * errmsg.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.model;

import com.didi.payment.commonsdk.net.WBaseResp;

public class AddressPatchResp extends WBaseResp {
}
