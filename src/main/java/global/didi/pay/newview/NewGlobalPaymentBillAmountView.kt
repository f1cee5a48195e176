/*
 * A LinearLayout that inflates a bill-amount layout and shows or hides itself and its one text
 * view according to the BasicBill given to updateBillAmount.
 */
package global.didi.pay.newview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.didi.unified.pay.R
import com.didi.unifiedPay.sdk.model.BasicBill

class NewGlobalPaymentBillAmountView @JvmOverloads constructor(
  context: Context?,
  attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
  private val mTextTV: TextView

  init {
    LayoutInflater.from(context).inflate(R.layout.new_g_payment_amount_bill, this)
    mTextTV = findViewById<TextView>(R.id.tv_bill_amount)
  }

  fun updateBillAmount(bill: BasicBill?) {
    visibility =
      if (bill != null && bill.showBillAmount == 1) View.VISIBLE else View.GONE
    // This is decided apart from the container, so a visible container can hold a hidden label
    // when originTotalFeeDisplay is null or empty.
    mTextTV.visibility =
      if (bill == null || bill.originTotalFeeDisplay == null || bill.originTotalFeeDisplay.length <= 0) View.GONE else View.VISIBLE
    mTextTV.text = bill?.originTotalFeeDisplay
  }
}
