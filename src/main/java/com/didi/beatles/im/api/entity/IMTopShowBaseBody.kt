/*
 * Common base of the Gson models for a top-show body; each style's body adds its own fields.
 */
package com.didi.beatles.im.api.entity

import androidx.annotation.Keep

@Keep
open class IMTopShowBaseBody
