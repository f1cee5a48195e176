/*
 * A form row that shows a radio control next to a title label. The constructor inflates the
 * layout, looks up both children and sets a white background. A single config call then sets the
 * title's visibility, the check state, the background and the click handler. Measuring always
 * forces the width to the screen width, whatever the parent asks for.
 */
package com.didi.payment.wallet_ui.form

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.payment.commonsdk.R
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.selector.OnSelectorClick
import com.didi.payment.wallet_ui.selector.WalletRadio

class WalletFormItemRadio : ConstraintLayout {

    private lateinit var mVRadio: WalletRadio
    private lateinit var mTvTitle: TextView

    constructor(context: Context) : this(context, null, 0, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Inflating attaches the layout's children to this view, so the two lookups below must
        // come after it. The lateinit fields are assigned only here.
        inflate(context, R.layout.wallet_ui_form_item_radio, this)
        mVRadio = findViewById(R.id.v_radio)
        mTvTitle = findViewById(R.id.tv_title)
        background = ColorDrawable(Color.WHITE)
    }

    /**
     * 配置
     */
    fun config(
        text: CharSequence? = null,
        isChecked: Boolean = false,
        maxLines: Int = 1,
        background: Drawable? = ColorDrawable(Color.WHITE),
        click: OnSelectorClick? = null
    ) {
        // isEmpty is true for both null and zero-length text, so either one hides the title
        // completely rather than leaving an empty line. maxLines is applied only when the title is
        // shown.
        if (TextUtils.isEmpty(text)) {
            mTvTitle.visibility = View.GONE
        } else {
            mTvTitle.visibility = View.VISIBLE
            mTvTitle.text = text
            mTvTitle.maxLines = maxLines
        }
        // The radio is made visible on every call and its state is set both ways, so a reused row
        // never keeps the previous check state.
        mVRadio.visibility = View.VISIBLE
        if (isChecked) {
            mVRadio.check()
        } else {
            mVRadio.uncheck()
        }

        // A null background keeps the current one. The default argument is a new white drawable,
        // so leaving the argument out still resets the background.
        if (background != null) {
            this.background = background
        }
        // The radio and the title both forward to the same callback and pass the radio, so tapping
        // the label acts like tapping the radio. A null click leaves listeners from an earlier
        // call attached.
        if (click != null) {
            mVRadio.setOnClickListener {
                click.onClick(mVRadio)
            }
            mTvTitle.setOnClickListener {
                click.onClick(mVRadio)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The incoming width spec is discarded and replaced by an exact screen width, so the row
        // spans the full screen even inside a narrower parent. The height spec passes through
        // unchanged.
        val widthSpec = MeasureSpec.makeMeasureSpec(UiUtils.getScreenWidth(), MeasureSpec.EXACTLY)
        super.onMeasure(widthSpec, heightMeasureSpec)
    }

}
