/*
 * Renders the title line of the CVV drawer. It works like the content item but uses its own title
 * layout. The text view is found after base inflation and is filled and coloured on each bind.
 */
package cashier.cvv2

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.didi.global.fintech.cashier.lib.ui.kts.setContentText
import com.didi.global.fintech.cashier.model.net.response.CVVDrawerData
import com.didi.global.fintech.cashier.threeds.R
import com.didi.global.fintech.cashier.threeds.dialog.CvvDrawerItemView

class CvvTitleItem(
    context: Context,
    parent: ViewGroup
) : CvvDrawerItemView(context, parent) {

    private var titleView: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.item_title_dialog_cashier_cvv
    }

    override fun inflate() {
        super.inflate()

        // The title layout uses the same tv_content id. The field stays null when view is null.
        titleView = getView()?.findViewById(R.id.tv_content)
    }

    override fun bind(data: CVVDrawerData.LineData) {
        titleView?.setContentText(data.content)
        // If the title view is null, both the text and the colour steps are skipped.
        titleView?.let { it.applyTextColor(data.textStyle) }
    }

}
