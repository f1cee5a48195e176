/*
 * Shows a centered toast built from a custom inflated layout, with text, an optional success or
 * failure icon and an optional dark background. Callers use the companion's showToast or
 * showStyled, which create a new instance on every call, set up its views and call show. The
 * overridden show does nothing for a finishing activity. On API 25 and below it uses reflection to
 * reach the platform toast's internal TN object and wrap either its handler callback or its show
 * runnable, so throwables raised there are caught. The two reflection helpers look up a field on
 * the object's class and then on its direct superclass.
 */
package com.didiglobal.ui.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.didiglobal.ui.R
import com.didichuxing.driver.sdk.log.DriverLogger
import java.lang.reflect.Field

/**
 * Toast with a custom layout and an optional success or failure icon.
 */
class IconToast private constructor(private val context: Context) : Toast(context) {
    @SuppressLint("InflateParams")
    private val layoutView: View = LayoutInflater.from(context).inflate(R.layout.gdui_toast_layout, null)
    /**
     * Only this view's background is replaced when the dark style is chosen. Property initializers
     * run in declaration order before the init block, so setView there receives an already
     * inflated layout.
     */
    private val backgroundView: View = layoutView.findViewById(R.id.gdui_toast_layout)
    private val textView: TextView = layoutView.findViewById(R.id.toast_text)
    private val iconView: ImageView = layoutView.findViewById(R.id.toast_icon)

    companion object ToastFactory {
        @JvmStatic
        fun showToast(context: Context, text: String, iconType: Int) {
            // Uses a light background and a short duration. @JvmStatic lets Java callers invoke
            // this as a static method on IconToast.
            showStyled(context, text, iconType)
        }

        fun showStyled(
                context: Context,
                text: String,
                iconType: Int = 0,
                isDarkBg: Boolean = false,
                isLongDuration: Boolean = false
        ) {
            // A fresh toast is built on every call, so no earlier toast is reused or cancelled
            // here.
            val toast = IconToast(context)
            // Only the long case is set here, because init already set LENGTH_SHORT.
            if (isLongDuration) {
                toast.duration = LENGTH_LONG
            }
            toast.textView.text = text

            // 1: success icon, 2: failure icon, anything else: no icon
            when (iconType) {
                // For example, iconType 2 with isDarkBg true selects the dark failure icon, and
                // the dark background is applied below.
                1 -> {
                    toast.iconView.visibility = View.VISIBLE
                    if (isDarkBg) {
                        toast.iconView.setImageResource(R.drawable.gdui_toast_success_icon_dark)
                    } else {
                        toast.iconView.setImageResource(R.drawable.gdui_toast_success_icon)
                    }
                }
                2 -> {
                    toast.iconView.visibility = View.VISIBLE
                    if (isDarkBg) {
                        toast.iconView.setImageResource(R.drawable.gdui_toast_failure_icon_dark)
                    } else {
                        toast.iconView.setImageResource(R.drawable.gdui_toast_failure_icon)
                    }
                }
                else -> {
                    // GONE rather than INVISIBLE, so the icon takes no layout space.
                    toast.iconView.visibility = View.GONE
                }
            }
            // The light style keeps whatever background the layout itself defines.
            if (isDarkBg) {
                toast.backgroundView.setBackgroundResource(R.drawable.gdui_toast_bg_dark)
            }
            toast.show()
        }
    }


    /**
     * Installed as the handler's mCallback. Handler.dispatchMessage calls mCallback first, and
     * because this returns true, dispatch does not call the handler's own handleMessage again.
     * This wrapper makes that call itself, inside a try that catches any throwable.
     */
    private class HandlerCallbackWrapper(private val handler: Handler) : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {

            try {
                handler.handleMessage(msg)
            } catch (e: Throwable) {

            }
            return true
        }
    }

    /**
     * Runs the wrapped runnable and catches any throwable it raises.
     */
    private class RunnableWrapper(private val runnable: Runnable) : Runnable {
        override fun run() {
            try {
                runnable.run()
            } catch (e: Throwable) {
            }

        }
    }

    init {
        setView(layoutView)
        // Adding 0.5f before truncating rounds the offset to the nearest pixel. At density 1.5, 31
        // × 1.5 = 46.5, plus 0.5 gives 47 px.
        setDuration(LENGTH_SHORT)
        // Centered, shifted vertically by 31dp converted to pixels
        this.setGravity(Gravity.CENTER, 0, (31 * context.resources.displayMetrics.density + 0.5f).toInt())
    }

    override fun show() {
        // This return happens before the try, so the finally never runs and the toast is not shown
        // at all.
        if (this.context is Activity) {
            if ((context as Activity).isFinishing) {
                return
            }
        }

        // Up to API 25 the toast's internal handler (or else its show runnable) is wrapped so exceptions thrown there are swallowed
        try {
            // Returns inside the try still reach finally, so newer versions get a plain
            // super.show().
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                return
            }

            // mTN is declared on Toast, not on IconToast, so it is found through the superclass
            // lookup in getFieldValue2.
            val mTN = getFieldValue2(this, "mTN") ?: return

            val mHandler = getFieldValue2(mTN, "mHandler")
            if (mHandler is Handler) {
                // After a successful handler wrap, mShow is left unwrapped. The runnable is
                // wrapped only when mHandler is not a Handler or its callback cannot be set.
                if (setFieldValue(mHandler, "mCallback", HandlerCallbackWrapper(mHandler))) {

                    return
                }
            }

            val mShow = getFieldValue2(mTN, "mShow")
            if (mShow is Runnable) {
                setFieldValue(mTN, "mShow", RunnableWrapper(mShow))
            }

        } finally {

            super.show()
        }

    }

    /**
     * Searches only the runtime class and its direct superclass. Any lookup or access failure is
     * logged and yields null, never an exception.
     */
    private fun getFieldValue2(obj: Any, name: String): Any? {
        var field: Field? = null
        try {
            field = obj.javaClass.getDeclaredField(name)
        } catch (e: Throwable) {
            DriverLogger.getInstance().info4("getFieldValue()>> getClass().getDeclaredField")
        }

        if (null == field) {
            try {
                field = obj.javaClass.superclass?.getDeclaredField(name)
            } catch (e: Throwable) {
                DriverLogger.getInstance().info4("getFieldValue >> getClass().getSuperclass().getDeclaredField")
            }
        }

        if (null != field) {
            try {
                field.isAccessible = true
                return field.get(obj)
            } catch (e: Throwable) {
                DriverLogger.getInstance().info4("getFieldValue >> field.get() ")
            }
        }
        return null
    }

    /**
     * Uses the same two-level field lookup as getFieldValue2. Returns true only when field.set
     * completed.
     */
    private fun setFieldValue(obj: Any, name: String, value: Any?): Boolean {
        var field: Field? = null
        try {
            field = obj.javaClass.getDeclaredField(name)
        } catch (e: Throwable) {
            DriverLogger.getInstance().info4("setFieldValue >> getClass().getDeclaredField(name)")
        }

        if (null == field) {
            try {
                field = obj.javaClass.superclass?.getDeclaredField(name)
            } catch (e: Throwable) {
                DriverLogger.getInstance().info4("setFieldValue >> getClass().getSuperclass().getDeclaredField(name)")
            }
        }


        if (null != field) {
            try {
                field.isAccessible = true
                field.set(obj, value)
                return true
            } catch (e: Throwable) {
                DriverLogger.getInstance().info4("setFieldValue >> getClass().getSuperclass().getDeclaredField(name)")

            }

        }
        return false
    }


}
