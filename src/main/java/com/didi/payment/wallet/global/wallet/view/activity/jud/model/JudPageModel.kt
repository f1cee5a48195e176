/*
 * The server's answer for the judicial block page: errno, errmsg and the page data.
 */
package com.didi.payment.wallet.global.wallet.view.activity.jud.model

import com.didi.payment.commonsdk.net.WBaseRespTemplate

class JudPageModel : WBaseRespTemplate<JudPageData>()
