/*
 * Shows a 3DS verification tip drawer whose close icon is hidden. It closes itself when an
 * eight-second countdown ends or when the confirm button is tapped. initData logs the show event
 * and starts the timer, and each tick rewrites the button label with the seconds left. Both the
 * timer ending and the button lead into onClose, which dismisses the drawer, runs
 * onDismissListener once and logs a click event. setData must come before the view is built, and
 * the constructor flag picks one of two layouts.
 */
package global.didi.pay.threeds.ui.dlg

import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierBaseDrawer
import global.didi.pay.threeds.R
import global.didi.pay.threeds.ui.utils.DoubleCheckOnClickListener
import global.didi.pay.threeds.ut.ThreeDSUT

class GCUICybsVerifyCodeTipDlg(private val showSodaUIStyle: Boolean = false) : GlobalCashierBaseDrawer() {

    private var ivClose: ImageView? = null
    private var title: String? = null
    private var tvTitle: TextView? = null
    private var content: String? = null
    private var tvContent: TextView? = null
    private var buttonText: String? = null
    private var btnConfirm: Button? = null
    /**
     * Time this drawer was created; trackCK reports the milliseconds since then as "times".
     */
    val times: Long = System.currentTimeMillis()

    /**
     * Counts down 8000 ms in 1000 ms steps. A tick with 5400 ms left shows buttonText plus "(5s)",
     * because integer division drops the fraction.
     */
    private val timer = object : CountDownTimer(8 * 1000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            val leftTime = millisUntilFinished / 1000
            Log.i("CashierLog", "CountDownTimer $leftTime")
            val finalText = (buttonText ?: "") + "(${leftTime}s)"
            btnConfirm?.text = finalText
        }

        override fun onFinish() {
            onClose()
        }
    }

    /**
     * The listener is cleared after it runs, so a second call to onClose does not notify the
     * caller again.
     */
    private fun onClose() {
        dismissAllowingStateLoss()
        onDismissListener?.run()
        onDismissListener = null
        trackCK()
    }

    private fun trackCK() {
        val params = mutableMapOf<String, Any?>()
        params["times"] = System.currentTimeMillis().minus(times)
        params["pub_biz_line"] = "fin"
        params["pub_subbiz"] = "payment"
        ThreeDSUT.trackEvent("fin_dlocal_popup_ck", params)
    }
    private fun trackSW() {
        val params = mutableMapOf<String, Any?>()
        params["pub_biz_line"] = "fin"
        params["pub_subbiz"] = "payment"
        ThreeDSUT.trackEvent("fin_dlocal_popup_sw", params)
    }

    override fun initData() {
        trackSW()
        timer.start()
    }

    override fun onDestroyView() {
        timer.cancel()
        super.onDestroyView()
    }

    override fun initView(view: View) {
        ivClose = view.findViewById(R.id.drawer_close_btn)
        tvTitle = view.findViewById(R.id.drawer_title)
        tvContent = view.findViewById(R.id.drawer_content)
        btnConfirm = view.findViewById(R.id.drawer_btn)

        // INVISIBLE hides the icon but keeps its space in the layout.
        ivClose?.visibility = View.INVISIBLE
        tvTitle?.text = title ?: ""
        tvContent?.text = content ?: ""
        val finalText = (buttonText ?: "") + "(8s)"
        btnConfirm?.text = finalText
        btnConfirm?.setOnClickListener(object: DoubleCheckOnClickListener() {
            override fun doClick(v: View?) {
                // Cancelling first stops onFinish from calling onClose again after the user has
                // already closed the drawer.
                timer.cancel()
                onClose()
            }
        })

    }

    override fun layout(): Int {
        // initView looks up the same view ids in either layout, and the safe calls skip any view
        // that is missing.
        return if (showSodaUIStyle) R.layout.g_c_ui_dlg_3ds_verify_code_tip_soda
        else R.layout.g_c_ui_dlg_3ds_verify_code_tip
    }

    var onDismissListener: Runnable? = null

    /** The listener in the setter form Kotlin callers use. */
    @JvmName("setOnDismissListenerOf")
    fun setOnDismissListener(listener: Runnable?) {
        onDismissListener = listener
    }

    fun setData(title: String?, content: String?, buttonText: String?) {
        this.title = title
        this.content = content
        this.buttonText = buttonText
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "3ds_code_tip")
    }


}
