/*
 * The wallet server's answer to the address list request: the names of the states, or of the
 * cities of one state.
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.model;

import com.didi.payment.commonsdk.net.WBaseResp;

import java.util.List;

public class AddressListResp extends WBaseResp {
    public List<String> data;
}
