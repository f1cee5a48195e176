/*
 * Shows a bottom drawer that explains the 3DS verification code. It has a title, a message and a
 * confirm button, and it records analytics when it appears and when a button is tapped. Callers
 * pass the text through setData before show, because initView copies the stored strings into the
 * views only once, when the layout is built. Both buttons dismiss the drawer and run
 * onDismissListener. The confirm button also opens the phone dialer when a non-empty bank contact
 * was given, and the tracked button_name tells which path was taken.
 */
package global.didi.pay.threeds.ui.dlg

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierBaseDrawer
import global.didi.pay.threeds.R
import global.didi.pay.threeds.ui.utils.DoubleCheckOnClickListener
import global.didi.pay.threeds.ut.ThreeDSUT

class GCUI3DSVerifyCodeTipDlg : GlobalCashierBaseDrawer() {

    private var ivClose: ImageView? = null
    private var title: String? = null
    private var tvTitle: TextView? = null
    private var content: String? = null
    private var tvContent: TextView? = null
    private var bankContact: String? = null
    private var buttonText: String? = null
    private var btnConfirm: Button? = null
    /**
     * Time this drawer was created, in milliseconds; click events report the time elapsed since
     * then as "times".
     */
    val times: Long = System.currentTimeMillis()
    /**
     * Close always sends "0", while confirm sends "1" only when it opened the dialer.
     */
    private fun trackCK(type: String) {
        val params = mutableMapOf<String, Any?>()
        params["times"] = System.currentTimeMillis().minus(times)
        params["button_name"] = type
        params["pub_biz_line"] = "fin"
        params["pub_subbiz"] = "payment"
        ThreeDSUT.trackEvent("fin_3ds_popup_ck", params)
    }
    private fun trackSW() {
        val params = mutableMapOf<String, Any?>()
        params["pub_biz_line"] = "fin"
        params["pub_subbiz"] = "payment"
        ThreeDSUT.trackEvent("fin_3ds_popup_sw", params)
    }

    override fun initData() {
        trackSW()
    }

    override fun initView(view: View) {
        ivClose = view.findViewById(R.id.drawer_close_btn)
        tvTitle = view.findViewById(R.id.drawer_title)
        tvContent = view.findViewById(R.id.drawer_content)
        btnConfirm = view.findViewById(R.id.drawer_btn)

        // A null field shows as empty text.
        tvTitle?.text = title ?: ""
        tvContent?.text = content ?: ""
        btnConfirm?.text = buttonText ?: ""

        // A second tap within one second is dropped by DoubleCheckOnClickListener, so the dismiss,
        // notify and track steps run once per burst of taps.
        ivClose?.setOnClickListener(object: DoubleCheckOnClickListener() {
            override fun doClick(v: View?) {
                dismissAllowingStateLoss()
                onDismissListener?.run()
                trackCK("0")
            }
        })
        btnConfirm?.setOnClickListener(object: DoubleCheckOnClickListener() {
            override fun doClick(v: View?) {
                // The listener runs before the dialer starts and before the dismiss.
                onDismissListener?.run()
                var callBank = "0"
                // A null or empty contact skips the dialer and leaves callBank at "0". For
                // example, "12345" opens the dialer with tel:12345 and reports "1".
                bankContact?.let {
                    if (TextUtils.isEmpty(it).not()) {
                        // ACTION_DIAL only fills in the number; the user still places the call.
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ it))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        try {
                            startActivity(intent)
                            callBank = "1"
                        } catch (e: ActivityNotFoundException) {
                            // No dialer app is available, so callBank stays "0".
                        }
                    }
                }
                dismissAllowingStateLoss()
                trackCK(callBank)
            }
        })

    }

    override fun layout(): Int {
        return R.layout.g_c_ui_dlg_3ds_verify_code_tip
    }

    var onDismissListener: Runnable? = null

    /** The listener in the setter form Kotlin callers use. */
    @JvmName("setOnDismissListenerOf")
    fun setOnDismissListener(listener: Runnable?) {
        onDismissListener = listener
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "3ds_code_tip")
    }

    /**
     * JvmOverloads gives Java callers a three-argument form that leaves bankContact null.
     */
    @JvmOverloads
    fun setData(title: String?, content: String?, buttonText: String?, bankContact: String? = null) {
        this.title = title
        this.content = content
        this.bankContact = bankContact
        this.buttonText = buttonText
    }

}
