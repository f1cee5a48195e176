/*
 * Builds, in code, a horizontal row inside a ConstraintLayout: an icon followed by a styled text
 * label. Both children get generated ids while the properties initialise, which happens before the
 * init block runs, so their layout params can refer to each other before either view is added. The
 * init block joins the two into a packed chain between the parent edges and centres the label
 * vertically on the icon. The label text comes from buildLabel, which joins two string resources
 * into a span with a highlighted section.
 */
package com.telrofen.welcome_sdk.commons.ui

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.airbnb.paris.extensions.style
import com.airbnb.paris.utils.setPaddingEnd
import com.airbnb.paris.utils.setPaddingStart
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.utils.LayoutUtils
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import com.telrofen.welcome_sdk.views.IncodeTextView

class DataProtectedView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0)
  : ConstraintLayout(context, attrs, defStyleAttr) {

  private val icon = ImageView(context).apply {
    id = View.generateViewId()
  }
  private val label = IncodeTextView(context).apply {
    id = View.generateViewId()
  }

  init {
    val dataProtectedIconToLabelMargin = LayoutUtils.convertDpToPx(
      context, context.resources.getDimension(R.dimen.onboard_sdk_standard_margins)
    )
    val labelHorizontalPadding = LayoutUtils.convertDpToPx(context, 10f)

    // The icon heads the chain: its start is tied to the parent and its end to the label's start.
    // The label ties back to the icon's end, which is the two-way link ConstraintLayout needs to
    // form a chain.
    val iconLayoutParams = ConstraintLayout.LayoutParams(
      ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
    ).apply {
      marginStart = dataProtectedIconToLabelMargin.toInt()
      // Chain style is read from the chain head, so it is set on the icon; packed keeps icon and
      // label side by side and centres them as one group.
      horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
      startToStart = ConstraintSet.PARENT_ID
      endToStart = label.id
    }
    with(icon) {
      adjustViewBounds = true
      setImageResource(R.drawable.onboard_sdk_intro_data_protection)

      // With no description and accessibility turned off, screen readers skip the icon and read
      // only the label.
      contentDescription = null
      importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

      addView(this, iconLayoutParams)
    }

    val labelLayoutParams = ConstraintLayout.LayoutParams(
      ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
    ).apply {
      marginEnd = dataProtectedIconToLabelMargin.toInt()
      startToEnd = icon.id
      endToEnd = ConstraintSet.PARENT_ID
      // Tying the label's top and bottom to the icon's edges centres it vertically against the
      // icon.
      topToTop = icon.id
      bottomToBottom = icon.id
    }
    with(label) {
      style(R.style.onboard_sdk_LabelBig)
      setPaddingStart(labelHorizontalPadding.toInt())
      setPaddingEnd(labelHorizontalPadding.toInt())
      text = buildLabel(context)
      addView(this, labelLayoutParams)
    }
  }

  companion object {
    private var stepCounter = 0
    private var phaseCounter = 1

    private fun buildLabel(context: Context): SpannableString {
      stepCounter = (phaseCounter + 43) % 128
      val highlightedText = context.getString(R.string.onboard_sdk_intro_data_protected_highlighted_text)
      val labelText = context.getString(R.string.onboard_sdk_intro_data_protected_label)
      val spannableString = StringUtils.getSpannableStringWithHighlightedSection(
          labelText,
          highlightedText,
          context
      )
      phaseCounter = (stepCounter + 83) % 128
      return spannableString
    }
  }
}
