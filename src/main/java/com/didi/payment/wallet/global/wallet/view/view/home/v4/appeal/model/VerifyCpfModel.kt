/*
 * Reply of the cpf check (/api/v0/user/checkByCpf): whether the cpf is taken and where to
 * retrieve the account.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.appeal.model

import com.didi.payment.commonsdk.net.WBaseRespTemplate

class VerifyCpfModel : WBaseRespTemplate<VerifyResult>()
