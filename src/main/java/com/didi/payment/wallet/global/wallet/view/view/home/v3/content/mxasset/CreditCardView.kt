/*
 * Renders one wallet asset card from a CardInfo: background picture, title with red point, amount,
 * an eye toggle that masks the amount, a tag label and an action button. setData is the entry
 * point. It stores the card, the full card list and the menu entries in fields, then runs the
 * update steps in a fixed order. Click handlers and onExposure read those fields later, so
 * tracking always reports the latest data. The masked or unmasked state lives in
 * WalletHomeAmountStatus and can be pushed in from outside through setHidden.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.mxasset

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.utils.NViewUtils
import com.didi.payment.home.R
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeAmountStatus
import com.didi.payment.wallet.global.wallet.view.view.home.v3.HomeV3TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v3.SofiAccountStatus
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HomeContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.RedPointSpUtil
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardMenu
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardUtils
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.OnHiddenChangeListener
import com.didi.payment.web.WebUrlDispatcher
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil

import router.UrlRouter

class CreditCardView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attr, defStyle) {

    private lateinit var mIvBg: ImageView
    private lateinit var mTvTitle: TextView
    private lateinit var mIvHidden: ImageView
    private lateinit var mIvHiddenSymbol: ImageView
    private lateinit var mTvContent: TextView
    private lateinit var mIvSubTitle: ImageView
    private lateinit var mTvSubTitle: TextView
    private lateinit var mTvApply: TextView
    private lateinit var mTvLabel: TextView

    /**
     * Replaced on every setData call. Click handlers, setHidden and onExposure read these, not the
     * arguments, so they see the newest data.
     */
    private var cardInfo: CardInfo? = null
    private var cardList: List<CardInfo>? = null
    private var menuList: List<CardMenu>? = null

    init {
        View.inflate(context, R.layout.wallet_v_home_mx_credit_card_view, this)
        mIvBg = findViewById(R.id.iv_bg)
        mTvTitle = findViewById(R.id.tv_title)
        mIvHidden = findViewById(R.id.iv_hidden)
        mIvHiddenSymbol = findViewById(R.id.iv_hidden_symbol)
        mTvContent = findViewById(R.id.tv_content)
        mIvSubTitle = findViewById(R.id.iv_sub_title)
        mTvSubTitle = findViewById(R.id.tv_sub_title)
        mTvApply = findViewById(R.id.tv_apply)
        mTvLabel = findViewById(R.id.tv_label)

        // A white fill with 14dp corners is set once here and does not depend on the card data;
        // the background picture uses the same 14dp radius.
        var backgroundDrawable = GradientDrawable()
        AssitHookUtil.setColor(backgroundDrawable, Color.WHITE)
        backgroundDrawable.cornerRadius = UIUtil.dp2pxF(14f)
        background = backgroundDrawable
    }

    /**
     * When infoObj is null the fields are still overwritten before the view is hidden. A later
     * setHidden then only updates the eye icon, and onExposure reports a null card. isCard2x
     * selects one of the two button layouts in updateButtonArea.
     */
    fun setData(infoObj: CardInfo?, cardList: List<CardInfo>, navigator: HomeContentAdapter?, menuEntries: List<CardMenu>?, isCard2x: Boolean = false, onHiddenChangeListener: OnHiddenChangeListener?) {
        cardInfo = infoObj
        this.cardList = cardList
        menuList = menuEntries
        if (infoObj == null) {
            visibility = View.GONE
            return
        }else{
            visibility = View.VISIBLE
        }
        // The picture is rounded only at its right-bottom corner, with the same 14dp as the card
        // background.
        if(TextUtils.isEmpty(infoObj.bgPicUrl)){
            mIvBg.visibility = View.GONE
        }else{
            mIvBg.visibility = View.VISIBLE
            GlideUtils.loadRightBottomRoundImage(mIvBg.context, infoObj.bgPicUrl, UIUtil.dp2pxF(14f), mIvBg)
        }

        // cardInfo is already assigned above, so the setHidden call inside updateHiddenArea
        // formats the subtitle of this card, not the previous one.
        updateTitleArea(infoObj)
        updateAmountArea(infoObj)
        updateHiddenArea(infoObj, onHiddenChangeListener)
        updateTagArea(infoObj)
        updateButtonArea(infoObj, isCard2x)

        // Clearing the listener matters because setData can run again on the same view, and a
        // handler from earlier data would otherwise stay attached.
        if (TextUtils.isEmpty(infoObj.linkUrl)) {
            setOnClickListener(null)
        } else {
            click {
                // Cards of type "balance" open through UrlRouter; every other type goes through
                // WebUrlDispatcher. Either way the red point click is recorded and the click is
                // tracked as "topup".
                if (infoObj.type == "balance") {
                    UrlRouter.create(infoObj.linkUrl).open(it.context)
                } else {
                    WebUrlDispatcher.dispatcher(it.context, infoObj.linkUrl)
                }
                RedPointSpUtil.configRedPointClick(mTvTitle, infoObj.tipInfo)
                HomeV3TracerManager.trackHomeCommonCardClickV3("topup", infoObj, cardList, true, menuEntries)
            }
        }
    }

    private fun updateTitleArea(infoObj: CardInfo){
        NViewUtils.setRichText(mTvTitle, infoObj.title?.text)
        RedPointSpUtil.configRedPoint(mTvTitle, infoObj.tipInfo)
        var subTitleObj = infoObj.subTitle
        if (TextUtils.isEmpty(subTitleObj?.iconUrl)) {
            mIvSubTitle.visibility = View.GONE
        } else {
            mIvSubTitle.visibility = View.VISIBLE
            GlideUtils.with2load2into(mIvSubTitle.context, subTitleObj?.iconUrl, mIvSubTitle)
        }
    }

    private fun updateAmountArea(infoObj: CardInfo){
        var amountObj = infoObj.amount
        // A missing colour falls back to Color.BLACK.
        var targetColor = ColorsUtils.parseColor(amountObj?.textColor, Color.BLACK)

        if(mTvContent != null){
            mTvContent?.text = amountObj?.value ?: ""
            mTvContent?.setTextColor(targetColor)
        }

        // The amount text is tappable only when the amount carries its own link; the click is
        // tracked as "amount", separately from the whole-card click.
        if (TextUtils.isEmpty(amountObj?.linkUrl)) {
            mTvContent.setOnClickListener(null)
        } else {
            mTvContent?.click{
                UrlRouter.create(infoObj.amount?.linkUrl).open(it.context)
                HomeV3TracerManager.trackHomeCommonCardClickV3("amount", infoObj, cardList, true, menuList)
            }
        }
    }

    /**
     * Rebuilds the button constraints on every call from a clone of the current layout. In 2x mode
     * the button sits 20dp from the right edge, centred between parent top and bottom, and the
     * subtitle is pinned 16dp above the parent bottom. Otherwise the button sits 14dp below the
     * subtitle, aligned with the title's left edge and 16dp above the parent bottom, and the
     * subtitle's bottom is tied to the button's top.
     */
    private fun updateButtonArea(infoObj: CardInfo?, isCard2x: Boolean) {
        if (infoObj == null) {
            return
        }
        mTvApply.text = infoObj.button?.text
        var set = ConstraintSet()
        set.clone(this)
        // Dropping every existing button constraint first keeps connections from the other mode
        // from lingering when isCard2x changes between calls.
        set.clear(mTvApply.id)
        set.constrainWidth(mTvApply.id, ViewGroup.LayoutParams.WRAP_CONTENT)
        set.constrainHeight(mTvApply.id, ViewGroup.LayoutParams.WRAP_CONTENT)
        if(isCard2x){
            set.connect(mTvApply.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, UIUtil.dp2px(20f))
            set.connect(mTvApply.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.connect(mTvApply.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

            set.connect(mTvSubTitle.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, UIUtil.dp2px(16f))
        }else{
            set.connect(mTvApply.id, ConstraintSet.LEFT, mTvTitle.id, ConstraintSet.LEFT)
            set.connect(mTvApply.id, ConstraintSet.TOP, mTvSubTitle.id, ConstraintSet.BOTTOM, UIUtil.dp2px(14f))
            set.connect(mTvApply.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, UIUtil.dp2px(16f))

            set.connect(mTvSubTitle.id, ConstraintSet.BOTTOM, mTvApply.id, ConstraintSet.TOP)
        }
        set.applyTo(this)
        if(TextUtils.isEmpty(infoObj.button?.linkUrl)){
            mTvApply.setOnClickListener(null)
        }else{
            mTvApply.click{
                // Same routing as the whole-card click, but it uses the button's own link.
                if (infoObj.type == "balance") {
                    UrlRouter.create(infoObj.button?.linkUrl).open(it.context)
                } else {
                    WebUrlDispatcher.dispatcher(it.context, infoObj.button?.linkUrl)
                }
                RedPointSpUtil.configRedPointClick(mTvTitle, infoObj.tipInfo)
                HomeV3TracerManager.trackHomeCommonCardClickV3("topup", infoObj, cardList, true, menuList)
            }
        }
    }

    /**
     * The eye icon is shown and clickable only when sofiAccountStatus equals TRANSFER_SUCCESS. The
     * stored status is still applied through setHidden even when the icon is gone.
     */
    private fun updateHiddenArea(infoObj: CardInfo, onHiddenChangeListener: OnHiddenChangeListener?){
        var isHidden = WalletHomeAmountStatus.isShowAmount()
        if(infoObj.sofiAccountStatus == SofiAccountStatus.TRANSFER_SUCCESS.value){
            mIvHidden.visibility = View.VISIBLE
            mIvHidden.setOnClickListener {
                // The new value comes from the stored status, not from a field here, so several
                // cards toggling the shared status stay consistent. The listener lets the caller
                // update the other cards.
                var targetHidden = !WalletHomeAmountStatus.isShowAmount()
                WalletHomeAmountStatus.saveAmountStatus(targetHidden)
                setHidden(targetHidden)
                onHiddenChangeListener?.onHiddenChange(targetHidden)
                HomeV3TracerManager.trackHomeCommonCardClickV3("balance_eye", infoObj, cardList, true, menuList)
            }
        }else{
            mIvHidden.visibility = View.GONE
        }
        setHidden(isHidden)
    }

    /**
     * The eye image is configured even when there is no card. When the flag is true the amount
     * text is shown and the mask symbol is made INVISIBLE; when false the reverse. Using INVISIBLE
     * rather than GONE keeps both views' space, so the layout does not shift on toggle. The
     * subtitle is masked with "* * * *" at 12dp by CardUtils.
     */
    fun setHidden(isHidden: Boolean) {
        CardUtils.configHiddenImage(mIvHidden, isHidden)
        if (cardInfo == null) {
            return
        }
        CardUtils.configSubTitleText(
            mTvSubTitle, cardInfo!!.subTitle, isHidden,
            "* * * *", UIUtil.dp2pxF(12f)
        )
        if (isHidden) {
            mTvContent?.visibility = View.VISIBLE
            mIvHiddenSymbol.visibility = View.INVISIBLE
        } else {
            mTvContent?.visibility = View.INVISIBLE
            mIvHiddenSymbol.visibility = View.VISIBLE
        }
    }

    private fun updateTagArea(infoObj: CardInfo){
        var tagObj = infoObj.tag
        // A tag with no text object or empty text is hidden, and its old text is cleared.
        if (tagObj?.text == null || TextUtils.isEmpty(tagObj.text?.text)) { // text没有配置，隐藏该区域
            mTvLabel.setText(null)
            mTvLabel.visibility = View.GONE
        } else {
            mTvLabel.visibility = View.VISIBLE
            tagObj.text?.bindTextView(mTvLabel, null)
            var tagBg = GradientDrawable()
            AssitHookUtil.setColor(tagBg, ColorsUtils.parseColor(tagObj.bgColor))
            var radius = UIUtil.dp2pxF(10f)
            var radiusBottom = UIUtil.dp2pxF(14f)
            // cornerRadii takes x/y pairs from top-left clockwise: top-left 10dp, top-right 10dp,
            // bottom-right 14dp, bottom-left square.
            tagBg.cornerRadii = floatArrayOf(radius, radius, radiusBottom, radiusBottom, 0f, 0f, radius, radius)
            mTvLabel.background = tagBg
            // Clicks on the tag open its link through UrlRouter and are tracked as "verify".
            mTvLabel.click{
                UrlRouter.create(infoObj.tag?.linkUrl).open(it.context)
                HomeV3TracerManager.trackHomeCommonCardClickV3("verify", infoObj, cardList, true, menuList)
            }
        }
    }

    /**
     * Reports an exposure with whatever setData last stored, so calling this before setData sends
     * null data.
     */
    fun onExposure(){
        HomeV3TracerManager.trackHomeCommonCardSWV3(cardInfo, cardList, true, menuList)
    }
}
