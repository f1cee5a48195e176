/*
 * Lists the two supported countries with the two-letter codes MarketingSceneFactory compares
 * against.
 */
package com.didi.payment.marketing.args

enum class CountyEnum(val CODE: String) {

    BRAZIL("BR"),
    MEXICO("MX");
}
