/*
 * Renders one text line of the CVV drawer. It names its layout, caches the text view once the base
 * inflation step has run, and then fills and colours that view from each line's data.
 */
package cashier.cvv2

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.didi.global.fintech.cashier.lib.ui.kts.setContentText
import com.didi.global.fintech.cashier.model.net.response.CVVDrawerData
import com.didi.global.fintech.cashier.threeds.R
import com.didi.global.fintech.cashier.threeds.dialog.CvvDrawerItemView

class CvvContentItem(
    context: Context,
    parent: ViewGroup
) : CvvDrawerItemView(context, parent) {

    private var contentView: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.item_content_dialog_cashier_cvv
    }

    override fun inflate() {
        super.inflate()

        // The lookup happens after the base step. If view is null, the field stays null and bind
        // does nothing.
        contentView = getView()?.findViewById(R.id.tv_content)
    }

    override fun bind(data: CVVDrawerData.LineData) {
        contentView?.setContentText(data.content)

        // Colour is applied after the text is set, using the line's own text style.
        contentView?.let { it.applyTextColor(data.textStyle) }
    }

}
