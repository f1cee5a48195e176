/*
 * Common RelativeLayout base type for the limit-speed badge views, with no behavior of its own.
 */
package com.didi.map.sdk.sharetrack.limitspeed

import android.content.Context
import android.widget.RelativeLayout

abstract class IHawaiiLimitSpeedView(context: Context) : RelativeLayout(context)
