/*
 * A button that shows either a text label or a Lottie loading view, both inflated from one layout.
 * Init copies text, hint, text color and background from XML attributes onto the label.
 * startLoading and stopLoading set the loading flag and swap which of the two views is visible.
 */
package com.didiglobal.pay.valmerex.prepaidcard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.didiglobal.pay.valmerex.R
import java.util.concurrent.atomic.AtomicBoolean

class CommonLoadingTVButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textView: TextView
    private val loadingView: LottieAnimationView
    private var text: CharSequence? = ""
    private var loading: AtomicBoolean = AtomicBoolean(false)
    private var hint: CharSequence? = ""

    init {
        // Passing this as root attaches the inflated children here, so the findViewById calls
        // below can find them.
        inflate(context, R.layout.wallet_common_btn_confirm, this)
        textView = findViewById(R.id.tv_common_button_confirm) as TextView
        loadingView = findViewById(R.id.lav_common_button_loading) as LottieAnimationView
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.CommonLoadingTVButton, 0, 0)

        text = a.getText(R.styleable.CommonLoadingTVButton_android_text)
        hint = a.getText(R.styleable.CommonLoadingTVButton_android_hint)
        var defColor = a.getColorStateList(R.styleable.CommonLoadingTVButton_android_textColor)
        val btnBackground = a.getDrawable(R.styleable.CommonLoadingTVButton_buttonBackground)
        // All attribute reads happen before recycle, since the TypedArray must not be used after
        // it.
        a.recycle()
        // Color and background replace the layout's defaults only when the XML sets them.
        if (defColor != null) {
            textView.setTextColor(defColor)
        }
        if (btnBackground != null) {
            textView.setBackground(btnBackground)
        }
        textView.setText(text)
        textView.setHint(hint)
    }

    /**
     * Pushes the enabled state to each direct child, so the label and the loading view follow the
     * container.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        for (i in 0 until childCount) {
            getChildAt(i).isEnabled = enabled
        }
    }

    fun setText(text: String?) {
        textView.setText(text)
    }

    fun getTextView(): TextView {
        return textView
    }

    fun startLoading() {
        loading.getAndSet(true)
        showLoading()
    }

    fun stopLoading() {
        loading.getAndSet(false)
        hideLoading()
    }

    private fun showLoading() {
        loadingView.visibility = View.VISIBLE
        // With an infinite repeat count, the animation keeps running until stopLoading hides the
        // view.
        loadingView.repeatCount = LottieDrawable.INFINITE
        loadingView.playAnimation()
        textView.visibility = View.GONE
    }

    /**
     * Every call also sets the label's text color to the wallet_button_text_disable color,
     * whatever background is passed.
     */
    fun setBackground(resId: Int) {
        textView.setBackgroundResource(resId)
        textView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.wallet_button_text_disable
            )
        )
    }

    private fun hideLoading() {
        // Undoes showLoading: the label becomes visible again and the loading view is set to GONE.
        textView.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        loadingView.cancelAnimation()
    }
}
