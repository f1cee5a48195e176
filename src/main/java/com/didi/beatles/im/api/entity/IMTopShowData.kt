/*
 * What the top of a chat shows: the style that renders it (1: the trip card) and that style's body.
 */
package com.didi.beatles.im.api.entity

import androidx.annotation.Keep

@Keep
class IMTopShowData(
    var style: Int = 0,
    var body: IMTopShowBaseBody? = null
)
