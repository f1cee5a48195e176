/*
 * Builds the content of two installment dialogs in code and returns each as a new screen-wide
 * vertical LinearLayout with 30dp side padding. One is a stack of fee rows from help info, and the
 * other is a two-column table of channel limit rules placed inside an inflated layout. Every call
 * creates fresh views, so the views are not shared between calls.
 */
package cashier.installment.view

import utils.ContextUtils
import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.didi.global.fintech.cashier.model.net.response.PriceInfo
import com.didi.global.fintech.cashier.model.net.response.ShowInfo
import com.didi.global.fintech.cashier.ui.R
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.dp2pxInt

object InstallmentViewBuilder {

    /**
     * Each message becomes one inflated row showing its key, the actual fee, and the
     * struck-through original fee. A null helpInfo or messageList returns only the padded empty
     * container.
     */
    fun buildInstallmentHelpView(context: Context, helpInfo: PriceInfo.AdditionalInfo.HelpInfo?): LinearLayout {
        val dialogContentLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL // 设置为竖直方向
            layoutParams = LinearLayout.LayoutParams(
                UiUtils.getScreenWidth(),
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setPadding(UIUtil.dp2px(30f), UIUtil.dp2px(16f), UIUtil.dp2px(30f), 0)
        }
        dialogContentLayout.removeAllViews()

        helpInfo?.messageList?.forEachIndexed { index, messageInfo ->
            val itemLayout: View? = LayoutInflater.from(context).inflate(
                R.layout.view_item_installment_help_dialog,
                dialogContentLayout,
                false
            )
            itemLayout?.findViewById<TextView>(R.id.item_title)?.text = messageInfo?.key
            itemLayout?.findViewById<TextView>(R.id.item_subTitle)?.text = messageInfo?.actualCardServiceFee?.display
            itemLayout?.findViewById<TextView>(R.id.item_subTitle2)?.apply {
                paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                // The original fee row is hidden when the text is null or empty, leaving only the
                // actual fee.
                visibility = if (messageInfo?.originalCardServiceFee?.display.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = messageInfo?.originalCardServiceFee?.display
            }
            // Rows after the first get 10dp of top spacing; the first row relies on the
            // container's 16dp top padding.
            if (index != 0) {
                itemLayout?.setPadding(0, UIUtil.dp2px(10f), 0, 0)
            }
            itemLayout?.let { dialogContentLayout.addView(it) }
        }
        return dialogContentLayout
    }

    /**
     * Builds a header row with two localized titles, then one row per rule with channelName and
     * display, each followed by a 1dp white divider.
     */
    fun buildLimitRuleView(context: Context, limitRules: List<ShowInfo.MinAmountLimitRule.ContentItemVo>?): LinearLayout {
        val margin10dp = 10f.dp2pxInt()
        val margin20dp = 20f.dp2pxInt()
        val margin30dp = 30f.dp2pxInt()
        // Width 0 lets the weights split the row 65/35. One LayoutParams object is shared by every
        // cell of its column.
        val tableRowWeightFirst = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.65f) // 列1权重
        val tableRowWeightSecond = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.35f) // 列2权重

        val dialogContentLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(UiUtils.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT)
            setPadding(margin30dp, margin20dp, margin30dp, 0)
        }
        dialogContentLayout.removeAllViews()

        // Not attached yet; it is added to the container only after the table is filled. The
        // layout must hold a TableLayout with id tableLayout.
        val itemLayout = LayoutInflater.from(context).inflate(R.layout.layout_limit_rule, dialogContentLayout, false)
        val mLayout = itemLayout.findViewById<TableLayout>(R.id.tableLayout)
        // 添加标题行
        val headerTableRow = TableRow(context).apply {
            setPadding(margin20dp, margin10dp, margin20dp, margin10dp)
            setBackgroundResource(R.drawable.shape_limit_rule_header)
        }
        val headerItem1 = TextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.oc_color_919599))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            text = ContextUtils.getStringRes(context, R.string.FoodD_Recharge_KONJ_cOYe)
            layoutParams = tableRowWeightFirst
        }
        headerTableRow.addView(headerItem1)

        val headerItem2 = TextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.oc_color_919599))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            text = ContextUtils.getStringRes(context, R.string.FoodD_Recharge_KHug_QnDr)
            layoutParams = tableRowWeightSecond
        }
        headerTableRow.addView(headerItem2)
        mLayout.addView(headerTableRow)

        // A null or empty list leaves only the header row in the table.
        limitRules?.forEachIndexed { _, contentItemVo ->
            val tableRow = TableRow(context).apply {
                setPadding(margin20dp, 14f.dp2pxInt(), margin20dp, 14f.dp2pxInt())
            }

            val item1 = TextView(context).apply {
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                text = contentItemVo.channelName
                layoutParams = tableRowWeightFirst
            }
            tableRow.addView(item1)

            val item2 = TextView(context).apply {
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                text = contentItemVo.display
                layoutParams = tableRowWeightSecond
            }
            tableRow.addView(item2)

            mLayout.addView(tableRow)

            // A divider follows every rule row, including the last one.
            val line = View(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1f.dp2pxInt())
                setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }
            mLayout.addView(line)
        }
        dialogContentLayout.addView(itemLayout)
        return dialogContentLayout
    }
}
