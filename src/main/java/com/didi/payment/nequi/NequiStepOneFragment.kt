/*
 * Collects a phone number and the user's consent to the terms, then hands the encrypted number to
 * a view model shared across the activity. initData reads the render data from NequiAuthVM before
 * initView uses it to fill titles, icons, tip rows and a terms line with clickable links. A text
 * watcher, a focus listener and the checkbox all feed updateBtn and the error label. Pressing the
 * button records a tracking map and posts an Event into authVM.signLD. A keyboard listener shrinks
 * the scroll view while the keyboard is open and restores it when the keyboard closes.
 */
package com.didi.payment.nequi

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.createViewModelLazy

import com.didi.payment.app.AppButton
import com.didi.payment.base.core.R as CoreR
import com.didi.payment.base.sign.response.ChannelSignRenderResp
import com.didi.payment.base.ui.event.Event
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.KeyboardChangeListener
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.widget.click
import com.didi.payment.creditcard.CreditCardConstant
import com.didi.payment.creditcard.R
import com.didi.payment.creditcard.global.card.base.CardBaseFragment
import com.didi.payment.creditcard.global.card.base.CardBaseVM
import com.didi.payment.creditcard.global.utils.InputTools
import com.didi.payment.creditcard.global.widget.CardEditText
import com.didi.payment.nequi.utils.NequiOmegaUT
import com.didi.payment.nequi.utils.PhoneEncryptionUtils
import com.didi.payment.nequi.utils.PhoneFormatTextWatcher
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.text.WalletText
import com.didi.sdk.util.ThreadUtils

import router.UrlRouter

import wallet.ui.button.WalletButtonStyle

import java.util.LinkedHashMap

class NequiStepOneFragment : CardBaseFragment<CardBaseVM>() {

    /**
     * Maximum formatted length. updateBtn wants 10 digits once spaces are removed, so 12
     * characters is a complete entry only when the formatter adds two separators.
     */
    private val FORMAT_PHONE_LEN = 12

    private lateinit var stepTV: WalletText
    private lateinit var titleTV: TextView
    private lateinit var iconToIV: ImageView
    private lateinit var iconFromIV: ImageView
    private lateinit var descContainer: LinearLayout
    private lateinit var phoneTitleTV: TextView
    private lateinit var phoneET: CardEditText
    private lateinit var countryCodeTV: TextView
    private lateinit var checkBox: CheckBox
    private lateinit var termTV: TextView
    private lateinit var phoneErrorTV: TextView
    private lateinit var nextBtn: AppButton

    private var renderResp: ChannelSignRenderResp.ChannelSignRenderData? = null

    /**
     * Stays 2 only when there are no arguments. If arguments exist but lack the key, Bundle.getInt
     * returns 0.
     */
    private var sourceFrom = 2

    lateinit var scrollView: NestedScrollView

    /**
     * Stays 0 until the first edit, so trackSignPageTyp fires at most once per fragment instance.
     */
    private var typCount = 0

    private var keyboardChangeListener: KeyboardChangeListener? = null

    /**
     * Computes the keyboard height as the display height minus the visible window frame, for
     * example 2000 − 1200 = 800 px. Without an activity, the labelled let returns 200 from the
     * whole function.
     */
    private fun getKeyboardHeight(): Int {
        val result = activity?.let {
            val height = it.windowManager.defaultDisplay.height
            val rect = Rect()
            it.window.decorView.getWindowVisibleDisplayFrame(rect)
            height - rect.height()
        }?:let {
            return 200
        }
        return result
    }
    private fun handleViewTreeObserver(view:View) {
        val viewTreeObserver = view.getViewTreeObserver()
        val keyBoardChangeListener = KeyboardChangeListener(view)
        keyboardChangeListener = keyBoardChangeListener
        keyBoardChangeListener.setKeyBoardListener(object :
            KeyboardChangeListener.KeyBoardListener {
            // Makes sure the resize is scheduled only once per keyboard opening. The hide branch
            // clears it again.
            var hasResizeFlag: Boolean = false
            var pendingResize: Runnable? = null
            override fun onKeyboardChange(isShow: Boolean) {
                if (isShow) {
                    phoneET.requestFocus()

                    val location = IntArray(2)
                    scrollView.getLocationOnScreen(location)
                    val viewTop = location[1]
                    val height = scrollView.rootView.height
                    // Height left for the scroll view between its top and the keyboard
                    val deltaHeight = height - viewTop - getKeyboardHeight()


                    // Example: root height 2000, scroll-view top 300 and keyboard 800 leave 900
                    // px. The resize is needed only if the scroll view is taller than that.
                    if (!hasResizeFlag) {
                        if (scrollView.height > deltaHeight) {
                            hasResizeFlag = true
                            // After 100 ms the height is checked again because layout may have
                            // changed. The one-shot layout listener then scrolls down 200 dp and
                            // removes itself, so it runs only once.
                            val resize = Runnable {
                                val layoutParams = scrollView.layoutParams
                                if (scrollView.height > deltaHeight){
                                    layoutParams.height = deltaHeight
                                    scrollView.layoutParams = layoutParams
                                }
                                scrollView.viewTreeObserver.addOnGlobalLayoutListener(object :
                                    ViewTreeObserver.OnGlobalLayoutListener {
                                    override fun onGlobalLayout() {
                                        scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                        val scrollDelta = UIUtil.dp2px(200.0f)
                                        scrollView.smoothScrollBy(0, scrollDelta.toInt())
                                    }
                                })

                            }
                            pendingResize = resize
                            scrollView.postDelayed(resize, 100)
                        }

                    }
                } else {
                    // On hide, the scroll view goes back to WRAP_CONTENT if an earlier show had
                    // set a fixed height.
                    phoneET.clearFocus()
                    hasResizeFlag = false
                    pendingResize?.let { scrollView.removeCallbacks(it) }
                    pendingResize = null
                    scrollView.apply {
                        val lp = layoutParams
                        if (lp.height != LinearLayout.LayoutParams.WRAP_CONTENT) {
                            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
                            layoutParams = lp
                        }
                    }
                }
            }
        })
        // The KeyboardChangeListener is itself the global layout listener, and it only reports
        // changes while it stays registered on the root view.
        viewTreeObserver.addOnGlobalLayoutListener(keyBoardChangeListener)
    }

    /**
     * Activity-scoped, so this fragment shares renderLD and signLD with anything else that
     * requests NequiAuthVM from the same activity.
     */
    private val authVM: NequiAuthVM by createViewModelLazy(
        NequiAuthVM::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )

    override fun getLayoutId(): Int {
        return R.layout.fragment_nequi_step_one
    }

    override fun initData() {
        // Read once. If renderLD has no value yet, renderResp stays null and initView skips all
        // content setup, including the button's click handler.
        renderResp = authVM.renderLD.value?.data

        arguments?.let {
            sourceFrom = it.getInt(CreditCardConstant.PARAM_DATA_SOURCE_FROM)
        }
    }

    override fun initView(rootView: View) {
        stepTV = rootView.findViewById(R.id.step_tv)
        titleTV = rootView.findViewById(R.id.title_tv)
        iconToIV = rootView.findViewById(R.id.icon_to_iv)
        iconFromIV = rootView.findViewById(R.id.icon_from_iv)
        descContainer = rootView.findViewById(R.id.desc_layout)
        phoneTitleTV = rootView.findViewById(R.id.phone_title_tv)
        countryCodeTV = rootView.findViewById(R.id.phone_country_code_tv)
        phoneET = rootView.findViewById(R.id.et_phone)
        checkBox = rootView.findViewById(R.id.terms_condition_checkbox)
        termTV = rootView.findViewById(R.id.terms_condition_tv)
        phoneErrorTV = rootView.findViewById(R.id.phone_error_tv)
        nextBtn = rootView.findViewById(R.id.btn)

        scrollView = rootView.findViewById(R.id.scrollview)
        handleViewTreeObserver(rootView)

        phoneET!!.setType(CardEditText.TYPE.CARD_NUMBER)
        //限制手机号最多输入12位
        phoneET.addTextChangedListener(PhoneFormatTextWatcher(phoneET!!, FORMAT_PHONE_LEN))
        // Assigning filters replaces any filters already on the field. The raw text, separators
        // included, is capped at 12 characters.
        phoneET.filters =  arrayOf<InputFilter>(InputFilter.LengthFilter(FORMAT_PHONE_LEN))
        phoneET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only the first change counts: it fires when the text is null or non-empty and
                // nothing has been tracked yet.
                if ((s == null || s.isNotEmpty()) && typCount == 0) {
                    typCount = 1
                    NequiOmegaUT.trackSignPageTyp()
                }

                updateBtn()
                // Typing never shows the error. It only hides it once the entry reaches full
                // length, and the focus listener decides when to show it.
                if (s != null && s.length == FORMAT_PHONE_LEN) {
                    phoneErrorTV!!.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // When the field loses focus, the error shows for a partial number but not for an empty or
        // complete one. When it gains focus, the error is always hidden.
        phoneET.setOnFocusChangeListener { v, hasFocus ->
            if(!hasFocus){
                // 判断手机号的长度
                // 显示错误提示
                if (phoneET!!.text?.length == FORMAT_PHONE_LEN || phoneET!!.text?.length == 0) {
                    phoneErrorTV!!.visibility = View.GONE
                } else {
                    phoneErrorTV!!.visibility = View.VISIBLE
                }
            } else {
                phoneErrorTV!!.visibility = View.GONE
                phoneET.requestLayout()
            }
        }

        // Checking or unchecking both re-evaluate the button, since consent is half of its enable
        // rule.
        checkBox.setOnCheckedChangeListener{ c,b->
            NequiOmegaUT.trackSignPageCk("protocol_checkbox")
            updateBtn()
        }

        renderResp?.let { data ->
            val protocolCt = System.currentTimeMillis()
            titleTV.text = data.titleTxt
            phoneTitleTV.text = data.payPreferTitle
            data.nequiBody?.let { info ->
                stepTV.setMedium()
                stepTV.text = info.stepTitle
                context?.let { ctx ->
                    GlideUtils.with2load2into(ctx, info.iconTo, iconToIV)
                    GlideUtils.with2load2into(ctx, info.iconFrom, iconFromIV)
                }
                countryCodeTV.text = info.signPhoneCountryCode
                phoneErrorTV.text = info.phoneErrorTitle
            }

            // The container is cleared first so that repeated setup never duplicates the tip rows.
            context?.let { ctx ->
                descContainer.removeAllViews()
                data.tipsContent?.forEach { item ->
                    val itemView =
                        LayoutInflater.from(ctx).inflate(R.layout.item_nequi_one_desc, descContainer, false)
                    itemView.findViewById<TextView>(R.id.text_tv).text = item.title
                    descContainer.addView(itemView)
                }
            }

            // ClickableSpan only receives taps when LinkMovementMethod is set. The transparent
            // highlight hides the press tint.
            termTV!!.movementMethod = LinkMovementMethod.getInstance()
            termTV!!.highlightColor = Color.TRANSPARENT
            val builder = SpannableStringBuilder()
            // Each link item becomes either plain text, when its url is null or blank, or an
            // underlined span in wallet_color_FF8040 that opens the url through UrlRouter. Items
            // are appended in list order.
            data.officialLink?.forEach { info ->
                if (info.url.isNullOrBlank() || info.url.isNullOrEmpty()){
                    builder.append(info.text)
                } else{
                    val str = info.text
                    val ss = SpannableString(str)
                    ss.setSpan(object : ClickableSpan() {

                        override fun onClick(widget: View) {
                            UrlRouter.create(info.url)
                                .open(termTV!!.context)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = UiUtils.getColor(CoreR.color.wallet_color_FF8040)
                            ds.isUnderlineText = true
                        }
                    }, 0, info.text?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.append(ss)
                }

            }
            termTV!!.text = builder

            nextBtn.changeConfig(WalletButtonStyle())
            nextBtn.text = data.confirmBtnTxt
            // The button is enabled only through updateBtn, so this runs only after consent is
            // given and 10 digits are entered.
            nextBtn.click {
                // 1. 同意协议 2.输入手机号
                val map: MutableMap<String, Any?> = LinkedHashMap()
                map["button_name"] = "account_link"
                val info = data.nequiBody?.policyInfo
                map["protocol_link"] = info?.link
                //协议版本
                map["protocol_version"] = info?.version
                //协议名称
                map["agreement_name"] = info?.policy
                //协议创建的时间
                map["protocol_creation_time"] = protocolCt
                map["signing_time"] = System.currentTimeMillis()
                NequiOmegaUT.trackSignOkCk(map)
                // Wrapping the payload in an Event hands it to signLD observers. The country code
                // text and the unspaced digits are encrypted together.
                authVM.signLD.value = Event(
                    PhoneEncryptionUtils.getInstance().getEncryptedPhoneString(
                        countryCodeTV.text.toString(),
                        phoneET.textWithoutSpace
                    )
                )
            }

            // Opens the keyboard at once, which also triggers the keyboard listener's focus and
            // resize logic.
            InputTools.showKeyboard(phoneET)
        }
    }

    override fun onDestroyView() {
        keyboardChangeListener?.let {
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        keyboardChangeListener = null
        super.onDestroyView()
    }

    override fun initListener() {

    }

    /**
     * Requires the checkbox to be checked and exactly 10 digits once spaces are stripped. Any
     * other length, shorter or longer, keeps the button disabled.
     */
    private fun updateBtn() {
        nextBtn.isEnabled = (checkBox.isChecked && phoneET.textWithoutSpace.length == 10)
    }

    companion object {

        @JvmStatic
        fun newInstance(sourceFrom: Int) = NequiStepOneFragment().apply {
            this.arguments = Bundle().apply {
                putInt(CreditCardConstant.PARAM_DATA_SOURCE_FROM, sourceFrom)
            }
        }
    }
}
