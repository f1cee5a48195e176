/*
 * Decides whether a marker dot should appear for a RedTip, and draws that dot as a small oval view
 * inside the target view's parent. Each decision is stored per tip and per user in HomeSpUtil
 * under a version key and a times key. Two in-memory caches back it: cacheMap fixes the decision
 * for the rest of the process, and exposureCache records which tips are currently shown.
 * configRedPoint or bind makes the decision and shows or hides the marker. configRedPointClick
 * records a dismissal, and showRedPoint only replays the last decision. Dots are looked up by one
 * shared id, so each parent holds at most one dot reached through these methods.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.wallet.global.wallet.view.view.home.v3.HomeSpUtil
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.RedTip
import com.didi.payment.wallet.global.wallet.view.view.home.v3.save
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil

class RedPointSpUtil {
    companion object {
        /**
         * This id is shared by every dot, so a parent's findViewById returns the first dot it
         * contains.
         */
        private val redPointId = View.generateViewId()

        /**
         * Keyed by the version key: true once a dot was shown, false after a click. Entries are
         * never cleared in-process.
         */
        private val cacheMap = mutableMapOf<String, Boolean>()

        private val exposureCache = mutableSetOf<String>()

        /**
         * The drawable is size×size pixels, and x/y are set in the parent's coordinate space.
         */
        private fun addRedPointInner(
            parentView: ViewGroup,
            startX: Float,
            startY: Float,
            @ColorInt color: Int,
            size: Int
        ) {
            val redPoint = View(parentView.context)
            // 使用Drawable.setBackground
            val background = GradientDrawable()
            AssitHookUtil.setColor(background, color)
            background.shape = GradientDrawable.OVAL
            background.setSize(size, size)
            redPoint.background = background
            redPoint.x = startX
            redPoint.y = startY
            redPoint.id = redPointId
            parentView.addView(redPoint, size, size)
        }

        /**
         * There are three cases. With no stored version, the tip is new and shown. With a changed
         * version, the operator decides: "!=" always shows, ">" shows when the stored version is
         * numerically larger, and "<" when it is smaller. Non-numeric versions yield false, and
         * because contains is used, ">=" acts like ">". With the same version, the stored show
         * count limits how often the dot appears.
         */
        private fun checkRedPointShow(item: RedTip?, updateSp: Boolean = true): Boolean {
            if (item == null || item.tipId.isNullOrEmpty() || item.version.isNullOrEmpty() || item.operator.isNullOrEmpty()) return false
            val redPointVersionKey = getSpRedPointVersionKey(item.tipId)
            val beforeVersion = HomeSpUtil.getString(redPointVersionKey, null)
            val currentVersion = item.version

            val redPointTimeKey = getSpRedPointTimeKey(item.tipId)
            val currentTimes = HomeSpUtil.getInt(redPointTimeKey, 0)
            val configTimes = item.showTimes
            val result: Boolean
            if (beforeVersion == null) {
                // Example: showTimes 3 stores count 1, while showTimes -1 stores 0, meaning no
                // limit.
                if (updateSp) HomeSpUtil.editor()?.save(redPointVersionKey, currentVersion) ?.save(redPointTimeKey, if (configTimes >= 0) 1 else 0) ?.apply()
                result = true
            } else if (beforeVersion != currentVersion) {
                val isShow = when {
                    item.operator.contains("!=") -> true
                    item.operator.contains(">") -> {
                        try {
                            beforeVersion.toDouble() > currentVersion.toDouble()
                        } catch (e: Exception) {
                            false
                        }
                    }
                    item.operator.contains("<") -> {
                        try {
                            beforeVersion.toDouble() < currentVersion.toDouble()
                        } catch (e: Exception) {
                            false
                        }
                    }
                    else -> false
                }
                if (updateSp) {
                    HomeSpUtil.editor()?.save(redPointVersionKey, currentVersion)?.let {
                        // When hidden, the count is set to showTimes. Later same-version checks
                        // then see the limit as reached, or a negative count, and stay hidden.
                        if (isShow) it.save(redPointTimeKey, if (configTimes >= 0) 1 else 0)?.apply()
                        else it.save(redPointTimeKey, configTimes)?.apply()
                    }
                }
                result = isShow
            } else {
                // Once a decision is cached, it holds for this process, so the count rises at most
                // once per process for a given version.
                val cached = cacheMap[redPointVersionKey]
                if (cached != null) {
                    result = cached
                } else if (currentTimes < 0 || (configTimes >= 0 && configTimes <= currentTimes)) {
                    result = false
                } else {
                    result = true
                    if (configTimes < 0) {
                        if (updateSp && currentTimes != 0) HomeSpUtil.editor()?.save(redPointTimeKey, 0)?.apply()
                    } else {
                        if (updateSp && !cacheMap.containsKey(redPointVersionKey)) HomeSpUtil.editor()?.save(redPointTimeKey, currentTimes + 1)?.apply()
                    }
                }
            }
            // A false result is not cached, so later calls re-evaluate it.
            if (result) {
                cacheMap[redPointVersionKey] = true
                exposureCache.add(redPointVersionKey)
            } else {
                exposureCache.remove(redPointVersionKey)
            }
            return result
        }

        /**
         * Including the user id keeps counts separate for each account on the device.
         */
        private fun getSpRedPointTimeKey(key: String): String =
            "redPoint_${key}_${WalletCommonParamsUtil.getUID(ApplicationContextProvider.getContext())}_times"

        private fun getSpRedPointVersionKey(key: String): String =
            "redPoint_${key}_${WalletCommonParamsUtil.getUID(ApplicationContextProvider.getContext())}_version"

        /**
         * If the parent already has a dot, that dot is only made visible again, and its position,
         * size and color stay as they were. Clipping is turned off on the parent and grandparent
         * so the dot may extend past their bounds.
         */
        fun addRedPoint(
            view: View?,
            size: Int = UIUtil.dp2px(6f),
            @ColorInt color: Int = Color.parseColor("#FF4060"),
            startX: Float = -1f,
            startY: Float = -1f,
            show: Boolean = false
        ) {
            if (view == null) return
            (view.parent as? ViewGroup)?.also { parentView ->
                parentView.findViewById<View>(redPointId)?.apply {
                    visibility = View.VISIBLE
                    return@also
                }
                parentView.clipToPadding = false
                parentView.clipChildren = false
                (parentView.parent as? ViewGroup)?.clipChildren = false
                // By default the dot is centered on the view's top-right corner. Example: with
                // size 6 px, it starts 3 px left of the right edge and 3 px above the top. An
                // unmeasured view (width 0) is handled after layout through post. With show set to
                // true, startX/startY are always used.
                if (!show && (startX < 0 || startY < 0)) {
                    if (view.width > 0) {
                        addRedPointInner(parentView, view.x + view.width - size / 2, view.y - size / 2, color, size)
                    } else {
                        view.post {
                            if (parentView.findViewById<View>(redPointId) == null) {
                                addRedPointInner(parentView, view.x + view.width - size / 2, view.y - size / 2, color, size)
                            }
                        }
                    }
                } else {
                    addRedPointInner(parentView, startX, startY, color, size)
                }
            }
        }

        /**
         * Puts the dot at the view's top edge plus topMargin, and at its left edge (or its right
         * edge with alignEnd) plus lefMargin; an unmeasured view is handled after layout.
         */
        fun addRedPoint(view: View?, size: Int, topMargin: Float, lefMargin: Float, alignEnd: Boolean = false) {
            if (view == null) return
            val place = {
                val x = (if (alignEnd) view.x + view.width else view.x) + lefMargin
                addRedPoint(view, size, startX = x, startY = view.y + topMargin, show = true)
            }
            if (view.width > 0) place() else view.post { place() }
        }

        /**
         * Toggles the given view's own visibility instead of adding a dot.
         */
        fun bind(view: View?, item: RedTip?): Boolean {
            if (view == null) return false

            return if (checkRedPointShow(item)) {
                view.visibility = View.VISIBLE
                true
            } else {
                view.visibility = View.GONE
                false
            }
        }

        fun configRedPoint(
            view: View?,
            item: RedTip?,
            size: Int = UIUtil.dp2px(6f),
            @ColorInt color: Int = Color.parseColor("#FF4060"),
            startX: Float = -1f,
            startY: Float = -1f
        ): Boolean {
            if (view == null) return false

            // Deciding also updates the stored counts and both caches, so each call has side
            // effects.
            return if (checkRedPointShow(item)) {
                addRedPoint(view, size, color, startX, startY)
                true
            } else {
                removeRedPoint(view)
                false
            }
        }

        /**
         * Hides the dot and pins the decision to false for this process. It stores the current
         * version and showTimes so that later same-version checks find the limit reached. It
         * writes only once per process.
         */
        fun configRedPointClick(view: View?, item: RedTip?) {
            removeRedPoint(view)
            if (item == null || item.tipId.isNullOrEmpty() || item.version.isNullOrEmpty() || item.operator.isNullOrEmpty()) return
            val redPointVersionKey = getSpRedPointVersionKey(item.tipId)
            exposureCache.remove(redPointVersionKey)
            if (cacheMap[redPointVersionKey] != false) {
                cacheMap[redPointVersionKey] = false
                HomeSpUtil.editor()?.save(redPointVersionKey, item.version)?.save(getSpRedPointTimeKey(item.tipId), item.showTimes)?.apply()
            }
        }

        fun hideRedPoint(view: View?) {
            removeRedPoint(view)
        }

        /**
         * True once a dot has been shown or a click has been recorded for this tip in this
         * process.
         */
        fun isRedPointConfigured(item: RedTip?): Boolean {
            return item != null && item.tipId != null && cacheMap[getSpRedPointVersionKey(item.tipId)] != null
        }

        /**
         * Reflects only the last decision and never re-evaluates.
         */
        fun isRedPointShow(item: RedTip?): Boolean {
            return if (item != null && item.tipId != null) {
                exposureCache.contains(getSpRedPointVersionKey(item.tipId))
            } else {
                false
            }
        }

        /**
         * INVISIBLE keeps the dot so addRedPoint can reuse it. Passing remove set to true detaches
         * it as well.
         */
        fun removeRedPoint(view: View?, remove: Boolean = false) {
            (view?.parent as? ViewGroup)?.apply {
                findViewById<View>(redPointId)?.apply {
                    visibility = View.INVISIBLE
                    if (remove) removeView(this)
                }
            }
        }

        /**
         * Only re-shows a dot that already exists; it never creates one.
         */
        fun showRedPoint(view: View?, item: RedTip?): Boolean {
            return if (isRedPointShow(item)) {
                (view?.parent as? ViewGroup)?.apply {
                    findViewById<View>(redPointId)?.apply {
                        visibility = View.VISIBLE
                    }
                }
                true
            } else {
                hideRedPoint(view)
                false
            }
        }

        /**
         * Writing showTimes as the count hides the tip on later fresh checks. A true value already
         * in cacheMap still wins for this process.
         */
        fun unbind(view: View?, item: RedTip?) {
            if (view == null || item == null) return
            view.visibility = View.GONE
            if (item.tipId.isNullOrEmpty()) return
            exposureCache.remove(getSpRedPointVersionKey(item.tipId))
            HomeSpUtil.editor()?.save(getSpRedPointTimeKey(item.tipId), item.showTimes)?.apply()
        }
    }
}
