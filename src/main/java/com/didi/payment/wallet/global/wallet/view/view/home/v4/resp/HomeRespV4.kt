/*
 * The reply of the v4 wallet home request (/api/v4/home): errno and errmsg, with the home page
 * payload in data.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.resp

import com.didi.payment.commonsdk.net.WBaseRespTemplate

class HomeRespV4 : WBaseRespTemplate<HomePageInfoV4>()
