/*
 * Extends LaneView with a backing View accessor and a visibility query. It redeclares LaneView's
 * two lane callbacks and the risk-hint callback as abstract members, which every implementer must
 * supply.
 */
package com.didi.map.sdk.sharetrack.external.view

import android.graphics.Bitmap
import android.view.View

interface LaneEventView : LaneView {

    fun getView(): View?

    fun isVisible(): Boolean

    override fun onLaneEvent(drawable: Bitmap?, orderStatus: Int)

    override fun onLaneEvent(
        straightDrawable: Bitmap?,
        straightStatus: Int,
        leftDrawables: Array<Bitmap?>?,
        leftTurnStatus: String?,
        leftTextForeColor: String?,
        leftTextBackColor: String?,
        currentIndex: Int
    )

    override fun onRiskHintEvent(showRiskInfo: Boolean, speed: Long)
}
