/*
 * Gives a view a rounded-rectangle outline of the set radius, either on all corners or, for corner
 * type 2, on the top edge only; views without a size yet retry this after layout.
 */
package com.didi.payment.wallet_ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundCornerOutlineProvider (@RoundCornerType val cornerType: Int = 1,
                                  val radius : Float= 0f) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        // A zero or negative radius leaves the outline untouched, so this provider rounds nothing.
        if (radius <= 0){
            return
        }

        if (view.width > 0 && view.height > 0) {
            when (cornerType) {
                // extend the bottom edge past the view so only the top corners are rounded
                2-> {
                    // Example: a 200x100 view with radius 12 gets the rect 0,0,200,112, so the
                    // lower rounded corners fall outside the view.
                    outline.setRoundRect(0, 0, view.width, view.height + radius.toInt(), radius)
                }
                else-> {
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
        }else{
            // size not known yet, retry after layout
            view.post {
                // Same branches as above; if the view is still zero-sized here, no outline is set.
                if (view.width > 0 && view.height > 0) {
                    when (cornerType) {
                        2-> {
                            outline.setRoundRect(0, 0, view.width, view.height + radius.toInt(), radius)
                        }
                        else-> {
                            outline.setRoundRect(0, 0, view.width, view.height, radius)
                        }
                    }
                }
            }
        }

    }

}
