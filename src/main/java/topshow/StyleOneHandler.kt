/*
 * Style 1 of the chat's top-show area: the trip card (time, start and end point, a note). Tapping
 * the card opens its native link, or its web link when it has none; the close mark asks the group
 * to hide.
 */
package topshow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.beatles.im.api.entity.IMTopShowBodyOne
import com.didi.beatles.im.api.entity.IMTopShowData
import com.didi.beatles.im.library.R
import com.didi.beatles.im.utils.LinkJumper
import com.didi.beatles.im.views.buttonView.IMTopShowGroup
import com.didi.beatles.im.views.buttonView.ShowHandler

class StyleOneHandler(
    private val context: Context,
    root: LinearLayout,
    private val listener: IMTopShowGroup.HideListener?
) : ShowHandler {

    private val view: View = LayoutInflater.from(context).inflate(R.layout.im_top_show_style_one, root, false)

    override fun getView(): View = view

    override fun bindData(data: IMTopShowData) {
        val body = data.body as? IMTopShowBodyOne ?: return
        view.findViewById<TextView>(R.id.im_top_show_time).text = body.time
        view.findViewById<TextView>(R.id.im_top_show_start).text = body.startPoint
        view.findViewById<TextView>(R.id.im_top_show_end).text = body.endPoint
        view.findViewById<TextView>(R.id.im_top_show_info).text = body.info
        view.setOnClickListener {
            LinkJumper.open(context, if (!body.linkNative.isNullOrEmpty()) body.linkNative else body.linkWebapp)
        }
        view.findViewById<View>(R.id.im_top_show_close).setOnClickListener { listener?.onHide() }
    }
}
