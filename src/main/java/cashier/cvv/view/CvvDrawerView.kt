/*
 * Shows the CVV entry drawer inside a given parent and forwards user actions to the attached
 * presenter. Construction inflates the layout and binds every widget. showInfo then fills the
 * title, card and guide from a CVVInfoResponse, reveals the card area and confirm button, watches
 * the CVV field, and focuses it after a delay. The confirm button is enabled only for exactly
 * three characters that are not all blank. hideLoading brings up a restyled network-error panel
 * whose retry button hides it and asks the presenter to hide the drawer.
 */
package cashier.cvv.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cashier.cvv.CvvPageView
import cashier.cvv.CvvPayPresenter
import cashier.image.loadImage
import app.analytics2.EventTracker

import com.didi.global.fintech.cashier.core.view.BasePresenterView
import com.didi.global.fintech.cashier.lib.ui.kts.setDebounceClick
import com.didi.global.fintech.cashier.lib.ui.kts.setRichText
import com.didi.global.fintech.cashier.model.net.response.CVVInfoResponse
import com.didi.global.fintech.cashier.threeds.R
import com.didi.payment.app.AppButton
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.loading.WalletLoadingProgressBar
import com.didi.payment.wallet_ui.text.WalletText
import com.didi.sdk.util.ThreadUtils

class CvvDrawerView(private val mContext: Context, parent: ViewGroup) :
    BasePresenterView<CvvPayPresenter>(), CvvPageView {

    /**
     * This is true at start and whenever the field was empty after the last change, so the typing
     * event fires once each time the field goes from empty to non-empty.
     */
    private var mIsInputting = true

    /**
     * Because a non-null parent is passed, inflate returns that parent, so view is the parent and
     * lookups search its whole tree.
     */
    private val view = LayoutInflater.from(mContext).inflate(
        R.layout.view_global_cashier_cvv_drawer,
        parent)

    /**
     * Kotlin runs initializers and init blocks top to bottom, so view must stay declared above
     * this block. The lateinit fields below have no initializer, so values assigned here are not
     * overwritten.
     */
    init {
        this.initViews()
    }

    private lateinit var loading: WalletLoadingProgressBar
    private lateinit var closeBtn: ImageView
    private lateinit var titleTV: WalletText
    private lateinit var cardIconIV: ImageView
    private lateinit var cardTV: TextView
    private lateinit var cvvET: EditText
    private lateinit var descTV: TextView
    private lateinit var descIconIV: ImageView
    private lateinit var container: ViewGroup
    private lateinit var confirmBtn: AppButton
    private lateinit var mNetErrView: ViewGroup
    private lateinit var mNetRetryBtn: TextView

    /**
     * This view has no header, content or bottom holders, so all three getters return null to
     * callers.
     */
    override fun getModel() = null

    override fun getCallback() = null

    private fun initViews() {
        this.loading = view.findViewById(R.id.loading)
        this.closeBtn = view.findViewById(R.id.iv_close)
        this.titleTV = view.findViewById(R.id.tv_title)
        this.cardIconIV = view.findViewById(R.id.iv_cvv_card)
        this.cardTV = view.findViewById(R.id.tv_cvv_card)
        this.cvvET = view.findViewById(R.id.et_cvv_card)
        this.descTV = view.findViewById(R.id.tv_cvv_card_desc)
        this.descIconIV = view.findViewById(R.id.iv_cvv_card_desc)
        this.confirmBtn = view.findViewById(R.id.btn_loading)
        // Hidden until showInfo makes it visible; INVISIBLE still reserves the button's layout
        // space.
        this.confirmBtn.setVisibility(View.INVISIBLE)
        this.container = view.findViewById(R.id.rl_card_info)
        this.mNetErrView = view.findViewById(R.id.global_cashier_cvv_net_error_view_container)
        this.mNetRetryBtn = view.findViewById(com.didi.global.fintech.cashier.ui.R.id.btn_retry)

        closeBtn.setDebounceClick { onCloseClick(it) }

        mNetRetryBtn.setOnClickListener { onNetRetryClick(it) }
    }

    private fun onCloseClick(view: View) {
        presenter?.showMessage("header")
    }

    private fun onNetRetryClick(view: View) {
        mNetErrView.setVisibility(View.GONE)
        presenter?.hideDrawer()
    }

    private fun focusInput(editText: EditText) {
        editText.requestFocus()
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun getContent(): Nothing? = null

    /**
     * Each call logs the error event again and reapplies the panel's background, its 45dp bottom
     * padding, the retry image, the text style and the button background.
     */
    override fun hideLoading() {
        EventTracker.trackEvent("fin_delivery_payment_cvv_popup_error_sw")
        mNetErrView.setVisibility(View.VISIBLE)
        mNetErrView.setBackgroundColor(UiUtils.getColor(com.didi.global.fintech.cashier.ui.R.color.white))
        mNetErrView.setPadding(0, 0, 0, 45f.dp2pxInt())

        val imageView: ImageView = view.findViewById(com.didi.global.fintech.cashier.ui.R.id.merchant_sdk_loading_view)
        imageView.setImageResource(com.didi.global.fintech.cashier.ui.R.drawable.gc_meal_card_cvv_retry)
        var layoutParams: ViewGroup.LayoutParams? = imageView.layoutParams
        // The image may not have layout params yet; the fallback's WRAP_CONTENT sizes are
        // overwritten right below.
        if (layoutParams == null) {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Width and height are both forced to 144dp converted to whole pixels, whatever the layout
        // file sets.
        layoutParams.width = 144f.dp2pxInt()
        layoutParams.height = 144f.dp2pxInt()
        imageView.layoutParams = layoutParams

        val textView: WalletText = view.findViewById(com.didi.global.fintech.cashier.ui.R.id.error_text_tv)
        textView.setTextColor(Color.parseColor("#0B0B0D"))
        textView.setMedium()
        mNetRetryBtn.setBackgroundDrawable(UiUtils.getDrawable(com.didi.global.fintech.cashier.ui.R.drawable.shape_meal_card_cvv_retry_bg))
    }

    @SuppressLint("SetTextI18n")
    override fun showInfo(response: CVVInfoResponse) {
        container.visibility = View.VISIBLE
        confirmBtn.visibility = View.VISIBLE
        titleTV.text = response.title

        cardIconIV.loadImage(response.cardInfo?.cardIcon)
        cardTV.text = response.cardInfo?.cardSuffix
        descTV.setRichText(response.drawerData?.cvvGuideRichInfo)
        descIconIV.loadImage(response.drawerData?.cvvGuideIconUrl)
        cvvET.addTextChangedListener(
            object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    val isEmptyCvv = s == null || s.isEmpty()
                    val inputting = mIsInputting
                    // Report only when typing starts after the field was empty
                    if (inputting && !isEmptyCvv) {
                        EventTracker.trackEvent("fin_delivery_payment_cvv_popup_typ")
                    }
                    // Examples: "12" and "1234" disable the button by length, "   " disables it as
                    // blank, and "123" enables it.
                    confirmBtn.setEnabled(!(s == null || s.isEmpty() || s.isBlank() || s.length != 3))
                    // Storing emptiness after the check re-arms the typing event. Typing "1" fires
                    // it, "12" does not, and clearing the field then typing "5" fires it again.
                    mIsInputting = isEmptyCvv
                }
            }
        )

       // Focus and the soft keyboard are requested 500 ms after showInfo rather than at once.
       ThreadUtils.postDelayed({ focusInput(cvvET) }, 500)
        confirmBtn.setDebounceClick { onConfirmClick(it) }
    }

    /**
     * Passes the entered text unchanged to presenter.showError; with no presenter attached, the
     * click does nothing.
     */
    private fun onConfirmClick(view: View) {
        presenter?.showError(cvvET.text.toString())
    }

    /**
     * Only starts or stops the loading bar; the confirm button's enabled state is left to the text
     * watcher.
     */
    override fun setButtonEnabled(enabled: Boolean) {
        if (enabled) {
            loading.start()
        } else {
            loading.stop()
        }
    }

}
