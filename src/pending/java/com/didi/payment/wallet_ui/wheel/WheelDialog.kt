/*
 * Builds wheel-picker dialogs that slide in at the bottom of the screen, and supplies a
 * preconfigured WheelView for builders to use. The three config methods follow the same steps.
 * Each creates a full-width, bottom-gravity WalletDialog with the translate/alpha window
 * animation. It then hands that dialog to the builder and installs whatever view the builder
 * returns. The methods differ only in the builder type they accept: plain options, linked
 * multi-level options, or dates.
 */
package com.didi.payment.wallet_ui.wheel

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import com.contrarywind.view.WheelView
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.dialog.OnConfigWindowListener
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.text.WalletText

/**
 * wheel widget util
 */
class WheelDialog {
    companion object {
        /**
         * 构造的默认基础滚轮组件
         * @param context 上下文
         * @param isCyclic 是否支持循环，默认为false
         * @param hasDivide 是否支持分割线，默认为false
         */
        @JvmStatic
        @JvmOverloads
        fun getWheelView(
            context: Context,
            isCyclic: Boolean = false,
            hasDivide: Boolean = false
        ): WheelView {
            // Every call returns a new WheelView, since apply yields the receiver after
            // configuring it. Callers get 20f text, five visible rows, double line spacing, a
            // transparent divider color and an alpha gradient, and only the cyclic flag and the
            // divider setting can vary.
            return WheelView(context).apply {
                //设置文字大小
                this.setTextSize(20f)
                //设置字体样式
                this.setTypeface(WalletText.getWalletTypeface(5))
                //设置文字颜色
                this.setTextColorCenter(UiUtils.getColor(R.color.go_color_content_primary))
                this.setTextColorOut(UiUtils.getColor(R.color.go_color_grey_3))
                //设置展示条目
                this.setItemsVisibleCount(5)
                //设置是否是渐变色
                this.setAlphaGradient(true)
                //设置分割线颜色
                this.setDividerColor(Color.TRANSPARENT)
                //设置是否是循环滚动
                this.setCyclic(isCyclic)
                //设置每一行的间距
                this.setLineSpacingMultiplier(2f)
                //设置是否显示分割线
                this.h1(hasDivide)
            }
        }

        /**
         * 简单的滚轮选择器
         * @param context 上下文
         * @param canceledOnTouchOutside 是否支持边界区域点击消失特性，默认为true
         * @param cancelable 是否支持键盘返回键取消，默认为true
         * @param listener 监听器
         */
        @JvmStatic
        @JvmOverloads
        fun configOptionWheel(
            context: Context,
            builder: OptionWheelBuilder,
            canceledOnTouchOutside: Boolean = true,
            cancelable: Boolean = true,
            listener: OnConfigWindowListener? = null
        ): WalletDialog {
            // canceledOnTouchOutside and cancelable pass straight through, so with the defaults
            // both an outside tap and the back key dismiss the picker.
            val dialog = WalletDialog.create(
                context = context,
                width = ViewGroup.LayoutParams.MATCH_PARENT,
                gravity = Gravity.BOTTOM,
                canceledOnTouchOutside = canceledOnTouchOutside,
                cancelable = cancelable,
                windowAnimations = R.style.WalletDialogTranslateAlphaAnim,
                listener = listener
            )
            // setDialog runs before build, so any dialog reference the builder keeps is already
            // set while it creates its view.
            builder.setDialog(dialog)
            // If build returns null, setContentView is skipped and the dialog comes back without
            // content set by this method.
            builder.build(context)?.let {
                dialog.setContentView(it)
            }
            // The caller receives the dialog together with the builder's view and decides when to
            // display it.
            return dialog
        }

        /**
         * 多级联动滚轮
         * @param context 上下文
         * @param canceledOnTouchOutside 是否支持边界区域点击消失特性，默认为true
         * @param cancelable 是否支持键盘返回键取消，默认为true
         * @param listener 监听器
         */
        @JvmStatic
        @JvmOverloads
        fun configLinkageOptionWheel(
            context: Context,
            builder: OptionLinkWheelBuilder,
            canceledOnTouchOutside: Boolean = true,
            cancelable: Boolean = true,
            listener: OnConfigWindowListener? = null
        ): WalletDialog {
            // Same dialog settings as configOptionWheel, so all three picker kinds look and
            // animate alike at the bottom of the screen.
            val dialog = WalletDialog.create(
                context = context,
                width = ViewGroup.LayoutParams.MATCH_PARENT,
                gravity = Gravity.BOTTOM,
                canceledOnTouchOutside = canceledOnTouchOutside,
                cancelable = cancelable,
                windowAnimations = R.style.WalletDialogTranslateAlphaAnim,
                listener = listener
            )
            // As in configOptionWheel, the builder gets the dialog before build is called.
            builder.setDialog(dialog)
            builder.build(context)?.let {
                dialog.setContentView(it)
            }
            return dialog
        }

        /**
         * 日期滚轮选择器
         * @param context 上下文
         * @param canceledOnTouchOutside 是否支持边界区域点击消失特性，默认为true
         * @param cancelable 是否支持键盘返回键取消，默认为true
         * @param listener 监听器
         */
        @JvmStatic
        @JvmOverloads
        fun configDateWheel(
            context: Context,
            builder: TimeWheelBuilder,
            canceledOnTouchOutside: Boolean = true,
            cancelable: Boolean = true,
            listener: OnConfigWindowListener? = null
        ): WalletDialog {
            // Date pickers reuse the same bottom-sheet setup, differing only in the
            // TimeWheelBuilder that produces the content.
            val dialog = WalletDialog.create(
                context = context,
                width = ViewGroup.LayoutParams.MATCH_PARENT,
                gravity = Gravity.BOTTOM,
                canceledOnTouchOutside = canceledOnTouchOutside,
                cancelable = cancelable,
                windowAnimations = R.style.WalletDialogTranslateAlphaAnim,
                listener = listener
            )
            builder.setDialog(dialog)
            // A null view from the builder leaves the content view unset, just as in the other two
            // methods.
            builder.build(context)?.let {
                dialog.setContentView(it)
            }
            return dialog
        }
    }
}
