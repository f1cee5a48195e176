/*
 * Concrete tab tip: checks a per-user show counter, builds a TabTipsView anchored to the tab,
 * shows it half a second later, and on dismissal records one showing and lets the queue move on.
 */
package com.didiglobal.fleet.view.tips

import android.view.View
import android.view.ViewGroup
import app.facade.SessionInfoProxy
import com.didiglobal.driver.core.support.config.ConfigManager

class TabTipsItem(
    listener: TipsDismissListener? = null,
    hostView: View? = null,
    targetView: View? = null,
    private val mTabTipsModel: TabTipsModel
) : AbstractTabTips(listener, hostView, targetView), TabTipsView.DismissListener {

    private var dismissTask: Runnable? = null
    private var tipsView2: TabTipsView? = null
    /**
     * Built from the tag and the user id, so each user's count is kept separately for each tag.
     */
    private val tipsKey = "${mTabTipsModel.mTabTipsTag ?: ""}_tipsKey_${SessionInfoProxy.getInstance().userId}"

    override fun onDismiss() {
        ConfigManager.getInstance().addShowTimes(tipsKey, 1)
        listener?.onTipsFinished()
    }

    override fun createTipsView(): TabTipsView? {
        // Without listener, a hostView with root and context, or targetView, no view is built and
        // null is returned.
        listener ?: return null
        hostView?.rootView?.let { rootView ->
            hostView?.context?.let { context ->
                if (targetView == null) {
                    listener.onTipsFinished()
                    return null
                }
                // The reset is applied before the limit check, so it already affects this
                // decision.
                if (mTabTipsModel.mResetShowedTimes != null) {
                    ConfigManager.getInstance().resetShowTimes(tipsKey, mTabTipsModel.mResetShowedTimes)
                }
                // Missing tag or text, or a reached limit, ends the task at once, so the queue
                // starts the next tip within this call.
                if (mTabTipsModel.mTabTipsTag == null ||
                    mTabTipsModel.mTipsString == null ||
                    ConfigManager.getInstance().isShowLimitReached(tipsKey, mTabTipsModel.mLimitedTimes)
                ) {
                    listener.onTipsFinished()
                    return null
                }
                val tipsView2 = TabTipsView.TipsBuilder()
                    .setTipsText(
                        mTabTipsModel.mTipsString
                    )
                    .setTrackTag(mTabTipsModel.mTabTipsTag)
                    .setAnchor(targetView)
                    .setDelayMillis(mTabTipsModel.mAutoDismissTime)
                    .build(context)
                tipsView2.setOnDismissListener(this)
                this.tipsView2 = tipsView2
                dismissTask = object : Runnable {
                    override fun run() {
                        tipsView2.show(hostView as ViewGroup)
                        tipsView2.dismissDelay()
                    }
                }
                // Posted on the root view; after 500 ms the tip is added to hostView, which must
                // be a ViewGroup, and its auto-dismiss timer starts.
                rootView.postDelayed(dismissTask!!, 500L)
                return tipsView2
            }
        }
        listener.onTipsFinished()
        return null
    }
}
