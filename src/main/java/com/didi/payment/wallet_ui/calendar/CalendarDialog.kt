/*
 * Builds bottom-drawer date pickers on top of WalletDialog, one for a single date and one for
 * several dates. Each factory first creates the drawer dialog, then builds its content view, sets
 * the view's time zone, and passes the dialog and every option to the view's config. Only after
 * that does it install the view as the dialog's content and return the dialog. Dates move through
 * the API as three-Int Triple values, while minDate and maxDate are Long. The content view holds a
 * reference to the dialog that hosts it.
 */
package com.didi.payment.wallet_ui.calendar

import android.content.Context
import android.view.View
import com.didi.payment.wallet_ui.dialog.OnConfigWindowListener
import com.didi.payment.wallet_ui.dialog.WalletDialog
import java.text.ParseException
import java.util.TimeZone

/**
 * 抽屉式日期选取器
 *
 * 提供底部抽屉形式的单选与多选日期选取。
 */
class CalendarDialog {
    companion object {
        /**
         * 配置单选抽屉式日期选取器
         *
         * @param context 上下文
         * @param enabled 是否可选，默认为true
         * @param title 弹窗标题，默认为null
         * @param selectedDate 当前选中日期，默认为null
         * @param minDate 可选最小日期，默认为null
         * @param maxDate 可选最大日期，默认为null
         * @param isReadOnly 是否为只读模式，默认为false
         * @param onDateSelected 日期选中回调，默认为null
         * @param onDateUnselected 日期取消选中回调，默认为null
         * @param onConfirm 确认回调，参数为选中的日期，默认为null
         * @param dateFilter 日期过滤器，默认为null
         * @param timeZone 时区，默认为系统时区
         * @param cancelable 是否可取消，默认为true
         * @param canceledOnTouchOutside 是否可通过点击外部区域取消，默认为true
         * @param clickListener 点击事件监听器，默认为null
         * @param windowListener Window配置监听器，默认为null
         * @param extraDate 额外日期，默认为null
         * @return 配置好的抽屉式日期选取器Dialog
         */
        @JvmStatic
        @JvmOverloads
        fun configCalendarDrawer(
            context: Context,
            enabled: Boolean = true,
            title: CharSequence? = null,
            selectedDate: Triple<Int, Int, Int>? = null,
            minDate: Long? = null,
            maxDate: Long? = null,
            isReadOnly: Boolean = false,
            onDateSelected: ((Triple<Int, Int, Int>) -> Unit)? = null,
            onDateUnselected: ((Triple<Int, Int, Int>) -> Unit)? = null,
            onConfirm: ((Triple<Int, Int, Int>) -> Unit)? = null,
            dateFilter: ((CalendarDrawerContent, Triple<Int, Int, Int>) -> Boolean)? = null,
            timeZone: TimeZone = TimeZone.getDefault(),
            cancelable: Boolean = true,
            canceledOnTouchOutside: Boolean = true,
            clickListener: View.OnClickListener? = null,
            windowListener: OnConfigWindowListener? = null,
            extraDate: Triple<Int, Int, Int>? = null
        ): WalletDialog {
            // 创建抽屉Dialog
            val dialog = WalletDialog.createDrawer(
                context,
                cancelable,
                canceledOnTouchOutside,
                windowListener
            )
            // 创建日历内容视图
            val calendarContent = CalendarDrawerContent(context).apply {
                // The this qualifier is required. Inside apply, a bare timeZone resolves to the
                // function parameter, which is a val, so the assignment would not compile. The
                // zone is set before config is called, so any use of timeZone inside config sees
                // the caller's zone.
                this.timeZone = timeZone
                // 配置日历
                config(
                    dialog,
                    enabled,
                    title,
                    selectedDate,
                    minDate,
                    maxDate,
                    isReadOnly,
                    onDateSelected,
                    onDateUnselected,
                    onConfirm,
                    clickListener,
                    dateFilter,
                    extraDate
                )
            }
            // 设置内容视图
            dialog.setContentView(calendarContent)

            // The dialog returned here already has its content set. The same dialog instance was
            // handed to config, so the view and the dialog refer to each other. The dateFilter
            // callback receives that content view together with the candidate date.
            return dialog
        }

        /**
         * 配置多选抽屉式日历Dialog
         *
         * @param context 上下文
         * @param enabled 是否可选
         * @param title 弹窗标题
         * @param selectedDates 当前选中的日期列表
         * @param minDate 可选最小日期
         * @param maxDate 可选最大日期
         * @param maxCount 最大选中数量，默认为10
         * @param minCount 最小选中数量，默认为1
         * @param selectedDate 单个日期，默认为null
         * @param onDateSelected 日期选中回调
         * @param onDateUnselected 日期取消选中回调
         * @param onDatesConfirmed 确认回调，参数为选中的日期列表
         * @param dateFilter 日期过滤器
         * @param cancelable 是否可取消
         * @param canceledOnTouchOutside 是否可通过点击外部区域取消
         * @param clickListener 点击事件监听器，默认为null
         * @param timeZone 时区，默认为系统时区
         * @param windowListener Window配置监听器，默认为null
         * @return 配置好的日历Dialog
         */
        @JvmStatic
        @Throws(ParseException::class)
        @JvmOverloads
        fun configMultiCalendarDrawer(
            context: Context,
            enabled: Boolean = true,
            title: CharSequence? = null,
            selectedDates: List<Triple<Int, Int, Int>>? = null,
            minDate: Long? = null,
            maxDate: Long? = null,
            maxCount: Int = 10,
            minCount: Int = 1,
            selectedDate: Triple<Int, Int, Int>? = null,
            onDateSelected: ((Triple<Int, Int, Int>) -> Unit)? = null,
            onDateUnselected: ((Triple<Int, Int, Int>) -> Unit)? = null,
            onDatesConfirmed: ((List<Triple<Int, Int, Int>>) -> Unit)? = null,
            dateFilter: ((MultiCalendarDrawerContent, List<Triple<Int, Int, Int>>) -> Boolean)? = null,
            timeZone: TimeZone = TimeZone.getDefault(),
            cancelable: Boolean = true,
            canceledOnTouchOutside: Boolean = true,
            clickListener: View.OnClickListener? = null,
            windowListener: OnConfigWindowListener? = null
        ): WalletDialog {
            // 创建抽屉Dialog
            val dialog = WalletDialog.createDrawer(
                context,
                cancelable,
                canceledOnTouchOutside,
                windowListener
            )
            // 创建多选日历内容视图
            val calendarContent = MultiCalendarDrawerContent(context).apply {
                // The time zone is set first here for the same reason as in the single-select
                // factory. Note that config takes clickListener before dateFilter. The
                // multi-select content also receives maxCount (default 10), minCount (default 1)
                // and a single selectedDate alongside selectedDates.
                this.timeZone = timeZone
                // 配置日历
                config(
                    dialog,
                    enabled,
                    title,
                    selectedDates,
                    minDate,
                    maxDate,
                    maxCount,
                    minCount,
                    selectedDate,
                    onDateSelected,
                    onDateUnselected,
                    onDatesConfirmed,
                    clickListener,
                    dateFilter
                )

            }
            // The content is attached only after config has finished. While config runs, the view
            // is not yet the dialog's content.
            dialog.setContentView(calendarContent)
            // @Throws(ParseException::class) only declares the checked exception for Java callers,
            // who must catch or rethrow it. Kotlin callers are not forced to handle it.
            return dialog
        }
    }
}
