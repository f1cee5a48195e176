/*
 * Shows the message-center entry in two places, a main layout and a top layout, each with its own
 * unread red dot. Both places share one click listener that opens the group-list screen and tracks
 * the click. Which layout file is inflated depends on TipsConfig when the view is built, so both
 * files are expected to contain all four ids. Callers fade the two entries separately with
 * animateAlpha, but visibility and the red dot always change together for both.
 */
package com.didiglobal.fleet.msgcenter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.tips.TipsConfig
import com.didiglobal.comp.msgcenter.view.grouplist.MsgCenterGroupListActivity
import com.didiglobal.fleet.R
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter

class MsgCenterEntranceView @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context) {
    private lateinit var entranceLayout: FrameLayout  // 入口图标的布局（可点击）
    private lateinit var redDotIcon: ImageView       // 入口图标右上角未读消息的红点
    private lateinit var topEntranceLayout: FrameLayout  // 入口图标的布局（可点击）
    private lateinit var topRedDotIcon: ImageView     // 入口图标右上角未读消息的红点

    private var entranceAnimator: ObjectAnimator? = null     // 入口图标透明度变化动画
    private var topEntranceAnimator: ObjectAnimator? = null  // 入口图标透明度变化动画

    /**
     * One listener instance serves both entries, so a click on either one behaves the same.
     */
    private val clickListener: OnClickListener = GroupListClickListener(context)

    init {
        if (TipsConfig.isEnabled()) {
            inflate(context, R.layout.msg_center_entrance_layout_v2, this)
        } else {
            inflate(context, R.layout.msg_center_entrance_layout, this)
        }
        entranceLayout = findViewById(R.id.msg_center_entrance_layout)
        redDotIcon = findViewById(R.id.msg_unread_red_dot_icon)
        topEntranceLayout = findViewById(R.id.msg_center_entrance_layout_top)
        topRedDotIcon = findViewById(R.id.msg_unread_red_dot_icon_top)
        entranceLayout.setOnClickListener(clickListener)
        topEntranceLayout.setOnClickListener(clickListener)
    }


    /**
     * Alpha arguments are on a 0–255 scale and are divided by 255. For example, 255 gives 1f, and
     * 128 gives about 0.502f. Both animators and their shared listener are created on the first
     * call only and reused after that.
     */
    fun animateAlpha(topAlpha: Int, entranceAlpha: Int, duration: Long) {
        if (entranceAnimator == null || topEntranceAnimator == null) {
            entranceAnimator = ObjectAnimator.ofFloat(entranceLayout, "alpha", 0f)
            topEntranceAnimator = ObjectAnimator.ofFloat(topEntranceLayout, "alpha", 0f)
            val listener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // An entry is clickable after the fade only if its alpha is exactly 1f, which
                    // only an input of 255 reaches. Any partial fade leaves it unclickable.
                    entranceLayout.isClickable = entranceLayout.alpha == 1f
                    topEntranceLayout.isClickable = topEntranceLayout.alpha == 1f
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // Clicks are blocked for the whole fade, so a half-visible entry cannot open
                    // the list.
                    entranceLayout.isClickable = false
                    topEntranceLayout.isClickable = false
                }
            }
            entranceAnimator?.addListener(listener)
            topEntranceAnimator?.addListener(listener)
        }
        // Cancelling also fires onAnimationEnd on Android. Each new fade then starts from the
        // current, possibly mid-fade, alpha instead of jumping.
        topEntranceAnimator?.cancel()
        entranceAnimator?.cancel()
        topEntranceAnimator?.duration = duration
        entranceAnimator?.duration = duration
        topEntranceAnimator?.setFloatValues(
            topEntranceLayout.alpha,
            topAlpha.toFloat() / 255
        )
        topEntranceAnimator?.start()
        entranceAnimator?.setFloatValues(
            entranceLayout.alpha,
            entranceAlpha.toFloat() / 255
        )
        entranceAnimator?.start()
    }

    fun setEntranceVisible(visible: Boolean) {
        // GONE removes the entries from layout instead of only hiding them.
        val viewVisibility = if (visible) View.VISIBLE else View.GONE
        entranceLayout.visibility = viewVisibility
        topEntranceLayout.visibility = viewVisibility
        // 曝光入口显示事件
        if (visible) OmegaSDKAdapter.trackEvent("ibt_fleet_app_msgbox_sw")
    }

    fun setRedDotVisible(visible: Boolean) {
        val viewVisibility = if (visible) View.VISIBLE else View.GONE
        // Both dots always share one state, so the unread state cannot differ between the two
        // entries.
        this.redDotIcon.visibility = viewVisibility
        this.topRedDotIcon.visibility = viewVisibility
    }

    private class GroupListClickListener(private val context: Context) : OnClickListener {

        override fun onClick(v: View) {
            // The screen opens before the click event is tracked, using the context given when the
            // view was built.
            context.startActivity(Intent(context, MsgCenterGroupListActivity::class.java))
            // 点击入口事件
            OmegaSDKAdapter.trackEvent("ibt_fleet_app_msgbox_ck")
        }
    }
}
