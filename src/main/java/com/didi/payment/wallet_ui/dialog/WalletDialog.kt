/*
 * The wallet's dialog window. The factories set where and how big the window is: a drawer fills
 * the width at the bottom and slides in, a system dialog and an operation pop-up sit in the middle,
 * and configCustomView places any view. The content (WalletDrawer, WalletSystemContent, ...) is set
 * with setContentView; the window itself is transparent, so the content draws its own corners.
 * An OnConfigWindowListener is handed the window once the dialog has set it up.
 */
package com.didi.payment.wallet_ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.StyleRes
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.base.R

/**
 * Called at the end of WalletDialog.onCreate, after the background, size, gravity and animations
 * are set, so changes it makes to the window win over the factory's values. As a fun interface it
 * can be passed as a Kotlin lambda.
 */
fun interface OnConfigWindowListener {
    fun onConfigWindow(window: Window)
}

/**
 * The window settings are kept in private fields that only the companion's create writes and only
 * onCreate reads. They take effect when the dialog is first created, which normally happens on its
 * first show.
 */
open class WalletDialog(context: Context) : Dialog(context) {

    /**
     * Both size defaults are WRAP_CONTENT, so a dialog made without create sizes its window to its
     * content.
     */
    private var windowWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    private var windowHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    private var windowGravity: Int = Gravity.CENTER
    /**
     * A value of 0 means no style was given; onCreate then leaves the window's animation as the
     * theme sets it.
     */
    @StyleRes
    private var windowAnimations: Int = 0
    /**
     * Held by the dialog and handed the window once in onCreate; it is null unless a factory
     * passed one.
     */
    private var configWindowListener: OnConfigWindowListener? = null

    /**
     * The no-title feature must be requested before any content is set, and the factories call
     * setContentView straight after construction. Doing it in init keeps that order for every
     * dialog.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * Android calls this once, when the dialog is first created. It is the one place where the
     * fields set by create reach the window.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            // A transparent window background lets the content's own rounded corners show instead
            // of a filled rectangle.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(windowWidth, windowHeight)
            it.setGravity(windowGravity)
            if (windowAnimations != 0) {
                it.setWindowAnimations(windowAnimations)
            }
            // The listener runs last so it sees the window fully configured.
            configWindowListener?.onConfigWindow(it)
        }
    }

    companion object {

        /** Corner radius of drawers and of what is drawn behind them. */
        @JvmStatic
        val radius: Float
            get() = UiUtils.getDimen(R.dimen.go_radius_64)

        @JvmStatic
        @JvmOverloads
        fun create(
            context: Context,
            width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
            height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
            gravity: Int = Gravity.CENTER,
            cancelable: Boolean = true,
            canceledOnTouchOutside: Boolean = true,
            @StyleRes windowAnimations: Int = 0,
            listener: OnConfigWindowListener? = null
        ): WalletDialog = WalletDialog(context).also {
            // Only fields are set here; nothing touches the window until onCreate.
            it.windowWidth = width
            it.windowHeight = height
            it.windowGravity = gravity
            it.windowAnimations = windowAnimations
            it.configWindowListener = listener
            // On the platform Dialog, setCanceledOnTouchOutside(true) also makes the dialog
            // cancelable. With cancelable = false and the default canceledOnTouchOutside = true,
            // the dialog is still cancelable in the end; pass false for both to keep it open.
            it.setCancelable(cancelable)
            it.setCanceledOnTouchOutside(canceledOnTouchOutside)
        }

        /**
         * A Kotlin-only shortcut with centre gravity, no animation and no listener. cancelable has
         * a default but sits before the required cancelOnTouchOutside, so a caller that skips it
         * must name the last argument.
         */
        fun create(
            context: Context,
            width: Int,
            height: Int,
            cancelable: Boolean = true,
            cancelOnTouchOutside: Boolean
        ): WalletDialog = create(context, width, height, Gravity.CENTER, cancelable, cancelOnTouchOutside)

        /** A bottom drawer spanning the width, sliding in. */
        @JvmStatic
        @JvmOverloads
        fun createDrawer(
            context: Context,
            cancelable: Boolean = true,
            canceledOnTouchOutside: Boolean = true,
            listener: OnConfigWindowListener? = null
        ): WalletDialog = create(
            context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM,
            cancelable, canceledOnTouchOutside, R.style.WalletDialogTranslateAlphaAnim, listener
        )

        /** A centred dialog, 80% of the screen wide. */
        @JvmStatic
        @JvmOverloads
        fun createSystem(
            context: Context,
            cancelable: Boolean = true,
            canceledOnTouchOutside: Boolean = true,
            listener: OnConfigWindowListener? = null
        ): WalletDialog = create(
            context, (UiUtils.getScreenWidth() * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER,
            cancelable, canceledOnTouchOutside, 0, listener
        )

        /** A centred marketing pop-up that only its own close button dismisses. */
        @JvmStatic
        @JvmOverloads
        fun createOperation(context: Context, cancelable: Boolean = true): WalletDialog = create(
            context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER,
            cancelable, false
        )

        /**
         * Builds the WalletDrawer content with the same context and sets it as the drawer dialog's
         * content. The result is ready to show, and each call builds a new content view.
         */
        @JvmStatic
        @JvmOverloads
        fun configDrawer(
            context: Context,
            builder: WalletDrawer.Builder,
            cancelable: Boolean = true,
            canceledOnTouchOutside: Boolean = true,
            listener: OnConfigWindowListener? = null
        ): WalletDialog = createDrawer(context, cancelable, canceledOnTouchOutside, listener).also {
            it.setContentView(builder.build(context))
        }

        /** The same drawer for the standard content (WalletDrawerContent). */
        @JvmStatic
        @JvmOverloads
        fun configDrawer(
            context: Context,
            builder: WalletDrawerContent.Builder,
            cancelable: Boolean = true,
            canceledOnTouchOutside: Boolean = true,
            listener: OnConfigWindowListener? = null
        ): WalletDialog = createDrawer(context, cancelable, canceledOnTouchOutside, listener).also {
            // Same steps as the WalletDrawer version; only the builder type differs.
            it.setContentView(builder.build(context))
        }

        /**
         * The window width is fixed when this runs: (screen width × 0.8) truncated to Int, so a
         * 1080 px screen gives 864 px. A later change of screen width does not resize it.
         */
        @JvmStatic
        @JvmOverloads
        fun configSystem(
            context: Context,
            builder: WalletSystemContent.Builder,
            cancelable: Boolean = true,
            canceledOnTouchOutside: Boolean = true,
            listener: OnConfigWindowListener? = null
        ): WalletDialog = createSystem(context, cancelable, canceledOnTouchOutside, listener).also {
            it.setContentView(builder.build(context))
        }

        /**
         * Takes any size, gravity, animation and listener, and calls viewProvider once, after the
         * dialog is constructed.
         */
        @JvmStatic
        @JvmOverloads
        fun configCustomView(
            context: Context,
            viewProvider: () -> View,
            width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
            height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
            gravity: Int = Gravity.CENTER,
            cancelable: Boolean = true,
            canceledOnTouchOutside: Boolean = true,
            @StyleRes windowAnimations: Int = 0,
            listener: OnConfigWindowListener? = null
        ): WalletDialog = create(context, width, height, gravity, cancelable, canceledOnTouchOutside, windowAnimations, listener).also {
            // The provided view becomes the whole content. Its corners and background are its own,
            // because the window is transparent.
            it.setContentView(viewProvider())
        }
    }
}
