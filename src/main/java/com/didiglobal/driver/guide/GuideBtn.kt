/*
 * Base of the new-driver guide's buttons: a horizontal row that the button fills with its own
 * views and styling.
 */
package com.didiglobal.driver.guide

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class GuideBtn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
