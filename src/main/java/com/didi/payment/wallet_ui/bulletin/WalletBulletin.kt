/*
 * A LinearLayout bulletin row made of a logo image, a text and an operation image, each styled by
 * a config object. A shared config is loaded once through UrlRouter, falling back to an empty
 * default implementation, and copied into localConfig during init. Children are created and added
 * in a fixed order: logo, text, operation. config() later applies a bulletin type, the text and
 * the click listeners.
 */
package com.didi.payment.wallet_ui.bulletin

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.didi.payment.wallet_ui.config.IWalletBulletinConfig
import com.didi.payment.wallet_ui.text.WalletText
import router.UrlRouter

/**
 *公告
 */
class WalletBulletin @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * Evaluated once, when the companion is first used; reassigning it affects only bulletins
         * created afterwards, because init reads it.
         */
        var globalConfig: IWalletBulletinConfig =
            UrlRouter.load(IWalletBulletinConfig::class.java).get()
                ?: object : IWalletBulletinConfig {}
    }

    private val ivLogo: ImageView
    private val tvContent: WalletText
    private val ivOperation: ImageView
    private lateinit var localConfig: IWalletBulletinConfig

    init {
        // Must run before any other use of localConfig, which is lateinit and throws
        // UninitializedPropertyAccessException if read first.
        initConfig(globalConfig)
        localConfig.configBulletin(this)

        //优先使用全局配置
        ivLogo = AppCompatImageView(context)
        localConfig.configLogo(ivLogo)
        addView(ivLogo)

        tvContent = WalletText(context)
        // Set before configText, so the config can still replace this transparent background.
        tvContent.background = ColorDrawable(Color.TRANSPARENT)
        localConfig.configText(tvContent)
        addView(tvContent)

        ivOperation = AppCompatImageView(context)
        localConfig.configOperation(ivOperation)
        addView(ivOperation)
    }

    /**
     * Stores the given config and returns it; calling it after construction changes what config()
     * uses but does not restyle existing children.
     */
    fun initConfig(originConfig: IWalletBulletinConfig) = originConfig.also { localConfig = it }

    fun config(
        @WalletBulletinType
        type: Int = 1,
        @WalletBulletinOperation
        operation: Int = 2,
        content: CharSequence? = null,
        listener: OnClickListener? = null,
        operationListener: OnClickListener? = null,
    ) {
        localConfig.configBulletinType(this, type, ivLogo, tvContent, ivOperation, operation)
        tvContent.text = content
        // A null listener leaves any earlier click listener in place.
        if (listener != null) {
            this.setOnClickListener(listener)
        }
        // Type 1 always hides the operation image. Any other type shows it only when
        // operationListener is non-null; otherwise its visibility stays as configured.
        when (type) {
            1 -> {
                ivOperation.visibility = GONE
            }
            else -> {
                if (operationListener != null) {
                    ivOperation.run {
                        visibility = VISIBLE
                        setOnClickListener(operationListener)
                    }
                }
            }
        }
    }

    fun notice(
        @DrawableRes logo: Int = -1,
        title: String? = null,
        content: CharSequence? = null,
    ) {

    }
}
