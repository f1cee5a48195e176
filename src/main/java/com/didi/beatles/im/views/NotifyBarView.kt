/*
 * Banner that prompts the user to turn on notifications. Tapping the text reports click type 1 and
 * opens the notification settings. Tapping close reports type 2, stores the current time as the
 * close time and hides the banner. refreshVisibility reads that stored close time back and sets
 * visibility from a callback that reports whether notifications are enabled.
 */
package com.didi.beatles.im.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.beatles.im.IMContextInfoHelper
import com.didi.beatles.im.access.notify.NotificationUtils
import com.didi.beatles.im.library.R
import com.didi.beatles.im.utils.NotifyUtils
import prefs.DateUtils2
import tracker.EventTracker

/**
 * 开启通知提示
 */
class NotifyBarView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null)
    : ConstraintLayout(context, attributeSet) {

    private val openNotifyTv: AppCompatTextView
    private val closeTipImg: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.im_open_notify_bar, this)
        openNotifyTv = findViewById(R.id.open_notify_tv)
        closeTipImg = findViewById(R.id.close_tip_img)
        initView()
    }

    private fun initView() {
        openNotifyTv.setOnClickListener { onOpenSettingsClick(it) }
        closeTipImg.setOnClickListener { onCloseClick(it) }
    }

    /**
     * Both click handlers report the same event and tell the two taps apart by ck_type: 1 opens
     * settings, 2 closes.
     */
    private fun onOpenSettingsClick(view: View) {
        EventTracker.create("pub_ddim_chat_settingbanner_ck")
                .add("ck_type", 1).report()
        NotificationUtils.openNotificationSettings(context)
    }

    private fun onCloseClick(view: View) {
        EventTracker.create("pub_ddim_chat_settingbanner_ck")
                .add("ck_type", 2).report()
        // refreshVisibility later hands this stored time to NotifyUtils.isSameDay.
        DateUtils2.getInstance(context).setCloseTime(System.currentTimeMillis())
        visibility = View.GONE
    }

    fun refreshVisibility(isHidden: Boolean) {
        // Visibility changes only when NotificationUtils invokes this callback. All four
        // conditions must hold to show the banner: the caller is not hiding it, banners are
        // enabled, notifications are off, and the banner was not closed today (isSameDay is false
        // for the stored close time). If any one fails, the banner becomes GONE.
        NotificationUtils.isNotificationEnabled(context) { isEnabled ->
            if (!isHidden && IMContextInfoHelper.isBannerEnabled() && !isEnabled
                    && !NotifyUtils.isSameDay(DateUtils2.getInstance(context).getCloseTime())) {
                // The show event is reported on every refresh that makes the banner visible, even
                // when it was already showing.
                EventTracker.create("pub_ddim_chat_settingbanner_sw").report()
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }
}
