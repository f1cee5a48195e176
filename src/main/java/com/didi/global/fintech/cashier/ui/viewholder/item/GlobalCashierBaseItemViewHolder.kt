/*
 * Base of the pay-channel rows of the cashier list. Each row inflates its own layout into the
 * list container (attach/detach add and remove it), finds its views once, and on bindData keeps
 * the data: a click on an enabled row runs the extra click action set by the last bind, then
 * hands the data to the list's click callback. Views passed to registerStateView follow the
 * row's enabled state.
 */
package com.didi.global.fintech.cashier.ui.viewholder.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.didi.global.fintech.cashier.model.net.response.Payment
import com.didi.global.fintech.cashier.ui.widget.LabelsView

abstract class GlobalCashierBaseItemViewHolder(
    val context: Context,
    private val parent: ViewGroup,
    private val itemClickAction: ((ChannelItemViewHolderData) -> Unit)? = null
) {

    /** The kinds of channel rows; ViewHolderFactory builds one holder per kind. */
    enum class ViewType {
        Default,
        Balance,
        Bnpl,
        Card,
        AddCard,
        AllMethod,
        Third,
        PixCredit
    }

    val itemView: View = LayoutInflater.from(context).inflate(getLayoutId(), parent, false)

    private val stateViews = mutableListOf<View>()
    private var extraClickAction: (() -> Unit)? = null
    private var data: ChannelItemViewHolderData? = null
    private var attached = false

    init {
        findViews()
        initViews()
        itemView.setOnClickListener {
            val current = data ?: return@setOnClickListener
            if (current.disabled == true) return@setOnClickListener
            extraClickAction?.invoke()
            itemClickAction?.invoke(current)
        }
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getViewType(): ViewType

    /** Runs inside the base constructor, before any subclass property initializer. */
    @CallSuper
    open fun findViews() {
    }

    @CallSuper
    open fun initViews() {
    }

    fun <T : View> findViewById(@IdRes id: Int): T = itemView.findViewById(id)

    fun registerStateView(view: View) {
        stateViews.add(view)
    }

    /** Shows the tags' messages as labels; no tags hides the label row (GONE). */
    fun bindLabels(labelsView: LabelsView, tags: List<Payment.PaymentTags>?) {
        if (tags.isNullOrEmpty()) {
            labelsView.visibility = View.GONE
            return
        }
        labelsView.visibility = View.VISIBLE
        labelsView.setLabels(tags) { _, _, tag -> tag?.message ?: "" }
    }

    /** findViewById, registerStateView and bindLabels under the names the Bnpl row uses. */
    fun <T : View> findView(@IdRes id: Int): T = findViewById(id)

    fun registerItemView(view: View) = registerStateView(view)

    fun setLabels(labelsView: LabelsView, tags: List<Payment.PaymentTags>?) = bindLabels(labelsView, tags)

    fun setExtraClickAction(action: (() -> Unit)?) {
        extraClickAction = action
    }

    @CallSuper
    open fun bindData(data: ChannelItemViewHolderData) {
        this.data = data
        extraClickAction = null
        val enabled = data.disabled != true
        itemView.isEnabled = enabled
        stateViews.forEach { it.isEnabled = enabled }
    }

    /** An index of -1 appends the row after the container's existing children. */
    fun attach(index: Int = -1) {
        parent.addView(itemView, index)
        attached = true
    }

    fun detach() {
        parent.removeView(itemView)
        attached = false
    }

    fun isAttached(): Boolean = attached
}
