/*
 * Reply of the appeal page request (/api/v0/user/manage/appealPage): the appeal prompt content.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.appeal.model

import com.didi.payment.commonsdk.net.WBaseRespTemplate

class PhoneAppealModel : WBaseRespTemplate<PhoneAppealData>()
