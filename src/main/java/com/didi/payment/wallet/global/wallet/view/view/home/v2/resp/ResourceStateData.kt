/*
 * One marketing resource shown on the wallet home (a banner, a pop-up or a floating window): the
 * ids that identify it, its texts, image and link, the log data sent with its tracking events and
 * the counters reported when it is seen, and the text color over its image (color: "dark" art
 * takes white text, else black). HomePageListHelper fills it from a MarketingInfo.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.resp

import com.didi.payment.marketing.model.CounterData
import java.io.Serializable

class ResourceStateData : Serializable, IData {
    var resourceId: String? = null
    var planId: String? = null
    var materialId: String? = null
    var activityId: String? = null
    var title: String? = null
    var subTitle: String? = null
    var link: String? = null
    var image: String? = null
    var color: String? = null
    var logData: MutableMap<String, Any?>? = null
    var counterId: MutableList<CounterData>? = null
}
