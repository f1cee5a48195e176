/*
 * Shows a full-screen popup anchored at the bottom that holds a title and a caller-supplied
 * content view. Callers must call setContent before show, because show reads those fields when it
 * binds the layout. Each show inflates a fresh layout and wires its clicks: the close view and the
 * outer layout dismiss, and the main layout takes clicks so they go no further. dismiss drops the
 * window, so the next show builds a new one.
 */
package popup.card

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.didi.payment.commonsdk.utils.NViewUtils
import com.didi.sdk.payment.R

/**
 * 底部popup
 *
 */
class BottomCardListPopup {

    private var context: Context? = null
    private var popupWindow: PopupWindow? = null
    private var rootView: View? = null
    private var mainLayout: View? = null
    private var popLayout: View? = null
    private var closeView: View? = null

    private var title: String? = null
    private var contentView: View? = null

    private fun onMainLayoutClick(view: View) {
        // 拦截内容区域的点击，不关闭弹窗
    }

    private fun onPopLayoutClick(view: View) {
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun bindTitleAndContent() {
        val dialogTitleView = rootView?.findViewById<TextView>(R.id.dialog_title)
        val containerView = rootView?.findViewById<LinearLayout>(R.id.container_view)

        NViewUtils.setText(dialogTitleView, title)
        // The content view is first detached from any earlier parent, because ViewGroup.addView
        // throws for a child that is already attached.
        contentView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            containerView?.addView(it)
        }
    }

    fun show(context: Context, parent: View):Boolean {
        this.context = context
        rootView = LayoutInflater.from(context).inflate(R.layout.payment_bottom_card_list_dialog, null, false)
            closeView = rootView?.findViewById(R.id.close_view)
            mainLayout = rootView?.findViewById(R.id.main_layout)
            mainLayout?.setOnClickListener(::onMainLayoutClick)
            popLayout = rootView?.findViewById(R.id.pop_layout)
            popLayout?.setOnClickListener(::onPopLayoutClick)
            closeView?.setOnClickListener(::onCloseClick)

            // Any dismissal of the window sets it to null, so after a dismiss this wraps the newly
            // inflated root view.
            if (null == popupWindow) {
                popupWindow = PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                popupWindow?.setOnDismissListener { popupWindow = null }
            }

            bindTitleAndContent()

            popupWindow?.isOutsideTouchable = true
            popupWindow?.isTouchable = true
            popupWindow?.isFocusable = true
            // With clipping off, the window may extend past the screen bounds.
            popupWindow?.isClippingEnabled = false
            popupWindow?.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.pop_back_trans))
            // Gravity.BOTTOM with zero offsets anchors the popup to the bottom of the parent's
            // window.
            popupWindow?.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
            return true
    }

    fun dismiss() {
        // When nothing is showing, any held window is kept rather than cleared.
        if (null != popupWindow && popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
            popupWindow = null
        }
    }

    fun setContent(paramTitle:String?, paramContentView:View?) {
        this.title = paramTitle
        this.contentView = paramContentView
    }

}
