/*
 * Shows a list of Prompt entries whose layout depends on a fixed content type. updateData replaces
 * the backing list. onCreateViewHolder picks the delete layout for DELETE_LIST and the general
 * layout otherwise. onBindViewHolder wires the row tap to onItemClick, hands onSubItemClick to the
 * holder, and then calls bind. contentType and selected are constructor values, so every holder of
 * one adapter goes through the same styling branch. Taps on a prompt's secondary text reach
 * onSubItemClick with that nested prompt, not the row's own prompt.
 */
package com.didi.global.fintech.membership.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.net.membershipResp.displayModel.widgetModel.Prompt
import com.didi.global.fintech.membership.state.LandingContentType
import com.didi.global.fintech.membership.utils.loadImageOrHide
import com.didi.global.fintech.membership.utils.viewDpToPx
import com.didi.payment.base.widget.click
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.visibilityOrGone
import com.didiglobal.pay.rcv.util.highlightText

/**
 * selected has three states, but only true changes the layout; null and false behave alike.
 */
class IdentityAdapter(
    private val contentType: Int,
    private val onItemClick: ((prompt: Prompt) -> Unit)? = null,
    private val onSubItemClick: ((prompt: Prompt) -> Unit)? = null,
    private val selected: Boolean? = null
) : RecyclerView.Adapter<IdentityAdapter.BaseViewHolder>() {
    /**
     * Common base so the adapter can bind either layout. clickListener must be set before bind,
     * because DeleteViewHolder passes its current value to its child rows during bind.
     */
    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var clickListener: ((prompt: Prompt) -> Unit)? = null
        abstract fun bind(prompt: Prompt, contentType: Int, selected: Boolean?)
    }

    /**
     * The adapter's own list: updateData copies entries into it, so later additions or removals in
     * the caller's list do not show here.
     */
    private val dataList: MutableList<Prompt> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<Prompt>?) {
        // Clearing first means a null or empty argument leaves the list empty and the whole list
        // is redrawn; for example, three rows become zero.
        dataList.clear()
        if (data.isNullOrEmpty()) {
            notifyDataSetChanged()
            return
        }
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Only DELETE_LIST uses DeleteViewHolder. Every other id, including an unknown one, uses
        // ViewHolder.
        return if (contentType == LandingContentType.DELETE_LIST.id) {
            DeleteViewHolder.factory.create(parent)
        } else {
            ViewHolder.factory.create(parent)
        }
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val data = dataList[position]
        // The row tap passes the whole prompt at this position; without onItemClick it does
        // nothing.
        holder.itemView.click {
            onItemClick?.invoke(data)
        }
        // Set before bind so DeleteViewHolder can hand it to its child rows.
        holder.clickListener = onSubItemClick
        holder.bind(data, contentType, selected)
    }


    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        companion object {
            val factory = ViewHolderFactory()
        }

        class ViewHolderFactory {
            fun create(parent: ViewGroup): ViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.mmb_item_identity,
                    parent, false
                )
                return ViewHolder(view!!)
            }
        }

        private val textItemContainer: LinearLayout = itemView.findViewById(R.id.textItemLL)
        private val itemContainer: ConstraintLayout = itemView.findViewById(R.id.cl_id_item)
        private val titleView: TextView = itemView.findViewById(R.id.tv_item_title)
        private val subtitleView: TextView = itemView.findViewById(R.id.tv_item_subtitle)
        private val iconView: ImageView = itemView.findViewById(R.id.iv_item_icon)
        private val nextIcon: ImageView = itemView.findViewById(R.id.iv_item_next)
        private val dividerLine: View = itemView.findViewById(R.id.item_view_line)
        private val promptView: TextView = itemView.findViewById(R.id.tv_item_prompt)

        /**
         * The modified params are assigned back so the new size is applied to the icon.
         */
        private fun setIconSize(width: Int, height: Int) {
            val params = iconView.layoutParams
            params.width = width
            params.height = height
            iconView.layoutParams = params
        }

        override fun bind(prompt: Prompt, contentType: Int, selected: Boolean?) {
            // The title falls back to text when title is null, and highlightText is applied to
            // whichever one is chosen.
            titleView.highlightText(prompt.title ?: prompt.text)
            subtitleView.highlightText(prompt.subtitle)
            promptView.text = prompt.prompt?.text
            iconView.loadImageOrHide(prompt.icon)
            // The subtitle and the secondary prompt are gone when their text is null or empty.
            subtitleView.visibilityOrGone(!prompt.subtitle.isNullOrEmpty())
            promptView.visibilityOrGone(!prompt.prompt?.text.isNullOrEmpty())
            when (contentType) {
                // APPEAL_LIST and IDENTITY share a list look: a divider, an arrow, no background
                // and 10 dp side padding.
                LandingContentType.APPEAL_LIST.id, LandingContentType.IDENTITY.id -> {
                    dividerLine.visibility = View.VISIBLE
                    nextIcon.visibility = View.VISIBLE
                    itemContainer.background = null
                    itemContainer.setPadding(
                        10f.dp2px().toInt(),
                        0,
                        10f.dp2px().toInt(),
                        0
                    )
                }

                // Step rows drop the divider, the arrow and the background, and use a square icon
                // sized from 30.
                LandingContentType.STEP.id -> {
                    dividerLine.visibility = View.GONE
                    nextIcon.visibility = View.GONE
                    itemContainer.background = null
                    //icon 初始化
                    val iconWidth = iconView.viewDpToPx(30)
                    setIconSize(iconWidth, iconWidth)
                }

                // Account rows look like cards: a drawable background, a larger square icon sized
                // from 50, and 10 dp left and 8 dp bottom padding.
                LandingContentType.ACCOUNT.id -> {
                    dividerLine.visibility = View.GONE
                    nextIcon.visibility = View.GONE
                    itemContainer.setPadding(
                        10f.dp2px().toInt(),
                        0,
                        0,
                        8f.dp2px().toInt()
                    )

                    itemContainer.background =
                        ContextCompat.getDrawable(
                            itemContainer.context,
                            R.drawable.mmb_shape_installment_bg_normal
                        )
                    //icon 初始化
                    val iconWidth = iconView.viewDpToPx(50)
                    setIconSize(iconWidth, iconWidth)

                    //icon margin
                    val params = iconView.layoutParams
                    // The end margin is set only when the icon's parent supplies margin-capable
                    // params; otherwise this step is skipped.
                    if (params is ViewGroup.MarginLayoutParams) {
                        params.marginEnd = 10f.dp2px().toInt()
                        iconView.layoutParams = params
                    }
                }
            }


            // Only an explicit true applies the compact look. It hides the divider even after a
            // list-style branch showed it, sets a 30 dp minimum height, moves the text block down
            // by 12 dp and clears the title's margins.
            if (selected == true) {
                dividerLine.visibility = View.GONE
                itemContainer.minHeight = 30f.dp2px().toInt()

                textItemContainer.layoutParams.apply {
                    if (this is ViewGroup.MarginLayoutParams) {
                        this.setMargins(0, 12f.dp2px().toInt(), 0, 0)
                        textItemContainer.layoutParams = this
                    }
                }

                titleView.layoutParams.apply {
                    if (this is ViewGroup.MarginLayoutParams) {
                        this.setMargins(0, 0, 0, 0)
                        titleView.layoutParams = this
                    }
                }
            }

            // A tap on the secondary text sends the nested prompt to clickListener. clickListener
            // is read at tap time, so the value set in onBindViewHolder is used.
            prompt.prompt?.let {
                promptView.click { _ ->
                    clickListener?.invoke(it)
                }
            }
        }
    }

    /**
     * Used for DELETE_LIST: shows one title and icon, plus one row per textList entry.
     */
    class DeleteViewHolder(itemView: View) : BaseViewHolder(itemView) {
        companion object {
            val factory = DeleteViewHolderFactory()
        }

        class DeleteViewHolderFactory {
            fun create(parent: ViewGroup): DeleteViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.mmb_item_identity_delete,
                    parent, false
                )
                return DeleteViewHolder(view!!)
            }
        }

        private val iconView: ImageView = itemView.findViewById(R.id.iv_item_icon)
        private val titleView: TextView = itemView.findViewById(R.id.tv_item_title)
        private val container: ViewGroup = itemView.findViewById(R.id.ll_item_container)

        override fun bind(prompt: Prompt, contentType: Int, selected: Boolean?) {
            titleView.highlightText(prompt.title ?: prompt.text)
            iconView.loadImageOrHide(prompt.icon)

            // Rows from the previous bind are removed before new ones are inflated. A recycled
            // holder that had 4 rows, bound to a prompt with 2 entries, ends up with 2.
            container.removeAllViews()
            // A null textList leaves the container empty.
            prompt.textList?.forEach {
                val itemHolder = PromptItemViewHolder.factory.create(container)
                container.addView(itemHolder.root)
                // Each child row gets the listener value held at this moment, which is why it must
                // be set before bind.
                itemHolder.bind(it, clickListener)
            }
        }

        /**
         * A plain holder, not a RecyclerView one, for one text row inside the delete layout; the
         * caller adds root to the container.
         */
        class PromptItemViewHolder(val root: View) {
            companion object {
                val factory = PromptItemViewHolderFactory()
            }

            private val subtitleView: TextView = root.findViewById(R.id.tv_item_subtitle)
            private val promptView: TextView = root.findViewById(R.id.tv_item_prompt)

            fun bind(prompt: Prompt, clickListener: ((prompt: Prompt) -> Unit)?) {
                // Uses text, not title, as the subtitle, and hides it when that text is null or
                // empty.
                subtitleView.highlightText(prompt.text)
                subtitleView.visibilityOrGone(!prompt.text.isNullOrEmpty())
                promptView.text = prompt.prompt?.text
                promptView.visibilityOrGone(!prompt.prompt?.text.isNullOrEmpty())
                prompt.prompt?.let {
                    promptView.click { _ -> clickListener?.invoke(it) }
                }
            }


            class PromptItemViewHolderFactory {
                /**
                 * Inflated against the container for its layout params but not attached, so the
                 * caller adds root itself.
                 */
                fun create(parent: ViewGroup): PromptItemViewHolder {
                    val view = LayoutInflater.from(parent.context).inflate(
                        R.layout.mmb_item_identity_delete_item,
                        parent, false
                    )
                    return PromptItemViewHolder(view!!)
                }
            }
        }
    }
}
