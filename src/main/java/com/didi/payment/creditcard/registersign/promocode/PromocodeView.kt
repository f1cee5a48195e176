/*
 * The register-sign page's promo-code entrance (PromocodeView), and TextView.setFontWeightCompat.
 * Sets a TextView's font weight while keeping its current typeface. On Android P and later it
 * passes the numeric weight to Typeface.create. On older versions it maps 700 and above to bold
 * and anything lower to normal.
 */
package com.didi.payment.creditcard.registersign.promocode

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Build
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

@SuppressLint("WrongConstant")
fun TextView.setFontWeightCompat(weight: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val florensce = Typeface.create(typeface, weight, false)
        setTypeface(florensce)
    } else {
        val tf = typeface
        val tfStyle = if (weight >= 700) Typeface.BOLD else Typeface.NORMAL
        val style = (tf?.style ?: Typeface.NORMAL) and Typeface.BOLD.inv() or tfStyle
        this.setTypeface(Typeface.create(tf, style), style)
    }
}

/**
 * The promo-code entrance of the register-sign page: hidden until the server's entrance
 * configuration arrives (loadData asks for it through PromocodeViewModel), then it shows the
 * drawer's title and a tap opens PromocodeAddDialog. With no promo-code provider it stays hidden.
 */
class PromocodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val entrance = TextView(context)
    private var viewModel: PromocodeViewModel? = null

    init {
        visibility = GONE
        addView(entrance)
    }

    fun loadData() {
        val activity = context as? FragmentActivity ?: return
        val vm = viewModel ?: ViewModelProvider(activity)[PromocodeViewModel::class.java].also { model ->
            viewModel = model
            model.entranceLiveData.observe(activity) {
                val sheet = it?.sheetInfo
                visibility = if (sheet == null) GONE else VISIBLE
                entrance.text = sheet?.title
            }
            setOnClickListener { PromocodeAddDialog(activity, model).show() }
        }
        vm.loadPromocode()
    }
}
