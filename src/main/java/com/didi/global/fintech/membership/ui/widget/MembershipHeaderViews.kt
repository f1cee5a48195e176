/*
 * Looks up the five header views inside a given root and fills in the left icon, right icon and
 * title from resource ids. findViews must run first; until then every field is null and the
 * setters silently do nothing. A resource id of 0 means leave unchanged, and loading errors are
 * swallowed so a bad id never crashes the header.
 */
package com.didi.global.fintech.membership.ui.widget

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.didi.global.fintech.membership.R

/**
 * 对应布局ID列表:
 * R.id.membership_iv_left_icon - 左侧图标
 * R.id.membership_rl_left_icon - 左侧图标容器
 * R.id.membership_tv_title - 标题文本
 * R.id.membership_iv_right_icon - 右侧图标
 * R.id.membership_rl_right_icon - 右侧图标容器
 */
class MembershipHeaderViews(private val rootView: ViewGroup? = null) {
    private var leftIcon: ImageView? = null
    private var leftIconContainer: View? = null
    private var titleView: TextView? = null
    private var rightIcon: ImageView? = null
    private var rightIconContainer: View? = null

    /**
     * With a null root every lookup yields null, so later setters have no effect; returns this for
     * chaining right after construction.
     */
    fun findViews(): MembershipHeaderViews {
        leftIcon = rootView?.findViewById(R.id.membership_iv_left_icon)
        leftIconContainer = rootView?.findViewById(R.id.membership_rl_left_icon)
        titleView = rootView?.findViewById(R.id.membership_tv_title)
        rightIcon = rootView?.findViewById(R.id.membership_iv_right_icon)
        rightIconContainer = rootView?.findViewById(R.id.membership_rl_right_icon)
        return this
    }

    fun setLeftIcon(iconRes: Int, listener: () -> Unit) {
        // Returning early on 0 keeps any icon and click listener set earlier.
        if (iconRes == 0) {
            return
        }
        // If loading the image fails, the click listener is still attached to the container below.
        try {
            leftIcon?.setImageResource(iconRes)
        } catch (e: Exception) {
        }
        // 点击事件设置在图标容器上
        leftIconContainer?.setOnClickListener { listener.invoke() }
    }

    fun setRightIcon(iconRes: Int, listener: () -> Unit) {
        if (iconRes == 0) {
            return
        }
        try {
            rightIcon?.setImageResource(iconRes)
        } catch (e: Exception) {
        }
        rightIconContainer?.setOnClickListener { listener.invoke() }
    }

    fun setTitle(titleRes: Int) {
        if (titleRes == 0) {
            return
        }
        try {
            titleView?.let {
                // Resolves the string through the TextView's own context, so it follows that
                // context's locale and configuration.
                val text = it.context?.getString(titleRes)
                it.text = text
            }
        }catch (e: Exception){
        }
    }
}
