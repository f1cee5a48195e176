/*
 * Renders a system notice card in the chat list, with a title row and optional icon, a text block
 * in one of two formats, an optional picture with a corner anchor image, and a row of link
 * buttons. onInflatView builds the layout and onFindViewById caches its child views in nullable
 * fields. onSetUpView then parses the message content as JSON into an IMOrderStatusChangeBody and
 * hands it to setBody, which fills every section and builds the buttons last. Picture, anchor and
 * button clicks all end in LocationConfigHolder.openUrl, which gets the body's extend info along
 * with the link. Exposure and click events are sent through EventTracker.
 */
package com.didi.beatles.im.views.messageCard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import resource.ResourceUtil
import com.didi.beatles.im.access.card.HighlightHelper
import com.didi.beatles.im.access.style.custom.IMCustomContext
import com.didi.beatles.im.access.style.custom.msgcard.IMMsgCardCusView
import com.didi.beatles.im.adapter.MessageAdapter
import com.didi.beatles.im.api.entity.IMCommonLinkBody
import com.didi.beatles.im.api.entity.IMOrderStatusChangeBody
import com.didi.beatles.im.library.R
import com.didi.beatles.im.module.entity.IMMessage
import com.didi.beatles.im.module.entity.IMSession
import com.didi.beatles.im.utils.DisplayUtil
import com.didi.beatles.im.utils.IMJsonUtil
import com.didi.beatles.im.utils.IMLogger
import com.didi.beatles.im.utils.LocationConfigHolder
import com.didi.beatles.im.utils.imageloader.ImageLoader
import com.didi.beatles.im.views.imageView.IMRoundedImageView
import tracking.EventTracker
import status.StatusChecker

/**
 * Each child-view field is null until onFindViewById runs, and setBody reaches them only through
 * ?., so if a view id is missing from the layout the matching step does nothing.
 */
@SuppressLint("ViewConstructor")
class IMSystemPicGuideView(context: Context, viewType: Int, adapter: MessageAdapter) :
    IMBaseRenderView<IMMsgCardCusView>(context, viewType, adapter) {
    private var titleIcon: ImageView? = null
    private var divider: View? = null
    private var titleView: TextView? = null
    private var textView: TextView? = null
    private var toTextView: TextView? = null
    private var pictureImage: IMRoundedImageView? = null
    private var anchorImage: IMRoundedImageView? = null
    private var linkContainer: LinearLayout? = null

    /**
     * attachToRoot is false, so the inflated view comes back unattached and the caller decides
     * where it goes.
     */
    override fun onInflatView(parent: ViewGroup?): View {
        return inflater.inflate(
            R.layout.im_message_sys_pic_guide_layout,
            parent,
            false
        )
    }

    override fun onFindViewById() {
        linkContainer = findViewById(R.id.im_system_pic_guide_message_link_linear)
        titleIcon = findViewById(R.id.im_system_pic_guide_message_title_icon)
        titleView = findViewById(R.id.im_system_pic_guide_message_title)
        textView = findViewById(R.id.im_system_pic_guide_message_text)
        toTextView = findViewById(R.id.im_system_pic_guide_message_text_to)
        pictureImage = findViewById(R.id.im_system_pic_guide_message_image)
        anchorImage = findViewById(R.id.im_system_pic_guide_message_image_anchor)
        divider = findViewById(R.id.divider)
    }

    /**
     * The log uses the msg argument, while the content to parse is read from the message property.
     */
    override fun onSetUpView(msg: IMMessage?) {
        IMLogger.log("IMSystemPicGuideView", msg?.status().toString())
        var json = message.content()
        if (!TextUtils.isEmpty(json)) {
            // Turns each two-character backslash-n sequence into a real line break before parsing,
            // so text written as Line1\nLine2 becomes two lines.
            json = json!!.replace("\\n", "\n")
        }
        val entity =
            IMJsonUtil.fromJson(
                json,
                IMOrderStatusChangeBody::class.java
            )
        // When the content is empty or cannot be parsed into an entity, the card is filled from
        // the default body, so setBody always receives a non-null body from here.
        setBody(entity ?: IMOrderStatusChangeBody().defaultBody)
    }

    override fun onUpdateView() {

    }

    override fun onViewClick() {

    }

    /**
     * Fills the sections in a fixed order: icon, title, title color, text block, picture, exposure
     * event, then buttons. The exposure event is sent on every call, after the picture check, so
     * has_pic matches this body.
     */
    private fun setBody(body: IMOrderStatusChangeBody?) {
        //icon
        if (!TextUtils.isEmpty(body?.icon)) {
            DisplayUtil.show(titleIcon)
            ImageLoader.getInstance().load(body?.icon, titleIcon)
        } else {
            DisplayUtil.gone(titleIcon)
        }
        //title
        if (!TextUtils.isEmpty(body?.title)) {
            titleView?.text = body?.title
            titleView?.visibility = View.VISIBLE
        } else {
            titleView?.visibility = View.GONE
        }
        //title color
        if (!TextUtils.isEmpty(body?.tcolor)) {
            val rgb = try {
                Color.parseColor(body?.tcolor)
            } catch (e: IllegalArgumentException) {
                ResourceUtil.getColor(R.color.im_color_sys_msg_title)
            }
            titleView?.setTextColor(rgb)
        } else {
            titleView?.setTextColor(
                ResourceUtil.getColor(
                    R.color.im_color_sys_msg_title
                )
            )
        }
        // format_type 1 hides the first text view and lets toTextView wrap over any number of
        // lines. format_type 2 shows from and to as two single lines, each cut with an ellipsis at
        // the end. Any other value leaves both text views as they were.
        if (body != null && body.format_type == 1) {
            textView?.visibility = View.GONE
            toTextView?.setPadding(
                DisplayUtil.dp(getContext(), 16f), DisplayUtil.dp(
                    getContext(),
                    7f
                ), DisplayUtil.dp(getContext(), 18f), 0
            )
            toTextView?.isSingleLine = false
            toTextView?.maxLines = Int.MAX_VALUE
            // ext_text takes priority over plain text and is passed through HighlightHelper to
            // build styled spans.
            if (!TextUtils.isEmpty(body.block.ext_text)) {
                val span = HighlightHelper.processIMHighlight(body.block.ext_text)
                toTextView?.text = span
            } else {
                toTextView?.text = body.block.text
            }
        } else if (body != null && body.format_type == 2) {
            textView?.visibility = View.VISIBLE
            toTextView?.setPadding(
                DisplayUtil.dp(getContext(), 18f),
                0,
                DisplayUtil.dp(getContext(), 18f),
                0
            )
            toTextView?.isSingleLine = true
            toTextView?.ellipsize = TextUtils.TruncateAt.END
            textView?.text = body.block.from
            toTextView?.text = body.block.to
        }
        //picture
        val imageUrl = body?.streetImage?.imageUrl
        // hasPicture decides both the picture visibility and the has_pic parameter of the exposure
        // event below.
        val hasPicture = !TextUtils.isEmpty(imageUrl)
        if (hasPicture) {
            pictureImage?.visibility = View.VISIBLE
            val streetImage = body?.streetImage
            //anchor image
            if (body != null && streetImage != null && streetImage.clickAction == 1 && !TextUtils.isEmpty(
                    streetImage.bottomRightAnchor
                )
            ) {
                anchorImage?.visibility = View.VISIBLE
                ImageLoader.getInstance().load(
                    streetImage.bottomRightAnchor,
                    anchorImage
                )
                anchorImage?.setOnClickListener {
                    onAnchorClick(
                        this,
                        body,
                        it
                    )
                }
            } else {
                anchorImage?.visibility = View.GONE
            }

            // The placeholder drawable is shown until the image at imageUrl loads.
            ImageLoader.getInstance().loadWithPlaceholder(
                imageUrl,
                pictureImage,
                R.drawable.im_picture_ic_image
            )
            pictureImage?.setOnClickListener { v ->
                onPictureClick(
                    this,
                    body,
                    v
                )
            }
        } else {
            pictureImage?.visibility = View.GONE
        }
        // 曝光事件
        EventTracker.create("pub_ddim_notice_card_sw")
            .param("activity_id", message?.activityId())
            .param("btn_num", body?.btnGroup?.size)
            .param("has_pic", hasPicture)
            .param("peer_uid", message?.peerUid())
            .param("product_id", message?.productId())
            .param("uniq_msg_id", message?.uniqMsgId())
            .send()
        //btn group
        initLinkBtnGroup(body)
    }

    private fun initLinkBtnGroup(body: IMOrderStatusChangeBody?) {
        // With no body the method returns before touching the divider and container. With no
        // btnGroup both are hidden, so buttons from an earlier binding do not stay visible.
        body ?: return
        val btnGroup = body.btnGroup ?: run {
            divider?.visibility = View.GONE
            linkContainer?.visibility = View.GONE
            return
        }
        divider?.visibility = View.VISIBLE
        linkContainer?.visibility = View.VISIBLE
        // Clearing first keeps buttons from piling up when the same view is bound again.
        linkContainer?.removeAllViews()
        for (i in btnGroup.indices) {
            val linearLayout = LinearLayout(context)
            linearLayout.orientation = LinearLayout.HORIZONTAL
            linearLayout.gravity = Gravity.CENTER
            // A null entry adds nothing, and the row layout made just above is dropped.
            val info = btnGroup[i] ?: continue
            // A separator goes before every entry except index 0, so three buttons get two
            // separators.
            if (i != 0) {
                // draw line
                val view = View(context)
                view.setBackgroundColor(Color.parseColor("#f5f5f5"))
                val param =
                    LinearLayout.LayoutParams(2, -1)
                linkContainer?.addView(view, param)
            }
            val imageView = ImageView(context)
            val textView = TextView(context)
            textView.gravity = Gravity.CENTER
            var hasIcon = false
            // buttons of click type 2 are greyed out while the session is not active
            val customContext: IMCustomContext? = cusContext
            val session: IMSession? = customContext?.getSession()
            // The button is disabled only if a custom context with a session exists, the session
            // is not active and clickType is 2. In every other case it is built as enabled.
            if (customContext != null && session != null && !session.isActive && info.clickType == 2) {
                //禁用
                for (colorBean in info.beans) {
                    colorBean.colorString = "#C4C4C4"
                }
                if (!TextUtils.isEmpty(info.leftIconDisabled)) {
                    ImageLoader.getInstance().load(info.leftIconDisabled, imageView)
                    hasIcon = true
                }
                info.bindView(textView, false)
                IMLogger.log("IMSystemPicGuideView", "[initLinkBtnGroup] button isClickable = false")
            } else {
                if (!TextUtils.isEmpty(info.leftIcon)) {
                    ImageLoader.getInstance().load(info.leftIcon, imageView)
                    hasIcon = true
                }
                info.bindView(textView, true)
                textView.isClickable = true
            }
            // An icon is added only when a url was loaded. It is a 16dp square with 4dp of space
            // before the text.
            if (hasIcon) {
                val layoutParams = LinearLayout.LayoutParams(
                    DisplayUtil.dp(
                        context,
                        16f
                    ),
                    DisplayUtil.dp(
                        context,
                        16f
                    )
                )
                layoutParams.rightMargin = DisplayUtil.dp(context, 4f)
                linearLayout.addView(imageView, layoutParams)
            }
            linearLayout.addView(
                textView,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    -1
                )
            )
            // Width 0 with weight 1 gives each button an equal share of the row. With three
            // buttons, each gets a third of the width left after the 2px separators.
            val param = LinearLayout.LayoutParams(0, -1, 1f)
            linkContainer?.addView(linearLayout, param)
            // On a span click the click event is sent first, then the url from the span is opened
            // with info.extend. btn_num counts the whole btnGroup, null entries included.
            info.setClickSpanListener { v, url ->
                EventTracker.create("pub_ddim_notice_card_ck")
                    .param("activity_id", message?.activityId())
                    .param("btn_num", body.btnGroup?.size)
                    .param("peer_uid", message?.peerUid())
                    .param("product_id", message?.productId())
                    .param("uniq_msg_id", message?.uniqMsgId())
                    .send()
                LocationConfigHolder.openUrl(
                    context,
                    url,
                    info.extend
                )
            }
        }
    }

    /**
     * Opens nothing when any part of body.linkAndroid.link is missing, or when
     * StatusChecker.isBlocked() returns true.
     */
    private fun openLink(body: IMCommonLinkBody?, extend: IMOrderStatusChangeBody.ExtendInfo?) {
        if (body != null && body.linkAndroid != null && body.linkAndroid.link != null) {
            if (!StatusChecker.isBlocked()) {
                val link = body.linkAndroid.link
                LocationConfigHolder.openUrl(
                    context,
                    link,
                    extend
                )
            }
        }
    }

    /**
     * The click handlers take the view as their first argument. Both open streetImage.linkBody
     * with the body's extend info, so the picture and the anchor lead to the same link.
     */
    companion object {
        private fun onPictureClick(
            mIMSystemPicGuideView: IMSystemPicGuideView,
            entity: IMOrderStatusChangeBody?,
            view: View
        ) {
            val linkAndroid = entity?.streetImage?.linkBody
            mIMSystemPicGuideView.openLink(linkAndroid, entity?.extend)
        }

        private fun onAnchorClick(
            mIMSystemPicGuideView: IMSystemPicGuideView,
            entity: IMOrderStatusChangeBody,
            view: View
        ) {
            mIMSystemPicGuideView.openLink(
                entity.streetImage?.linkBody,
                entity.extend
            )
        }
    }
}
