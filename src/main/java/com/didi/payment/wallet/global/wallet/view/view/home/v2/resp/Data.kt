/*
 * The data of the wallet home (v2) response: the resource slot settings and the resource state
 * (banners, pop-ups, floating window) built from them.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.resp

import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.ResourceLocationSection
import java.io.Serializable

class Data : Serializable, IData {
    var resourceLocationSection: ResourceLocationSection? = null
    var commonResourceState: CommonResourceState? = null
}
