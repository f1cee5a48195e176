/*
 * Reply of the bank card list request (/api/v0/bankCard/list); callers read only errno and errmsg.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.credit

import com.didi.payment.commonsdk.net.WBaseResp

class BankCardResp : WBaseResp()
