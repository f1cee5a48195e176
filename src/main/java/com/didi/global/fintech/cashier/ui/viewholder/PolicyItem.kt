/*
 * The policy consent block. bindViews looks up the logo, title, checkbox and two policy text
 * views, and it must run before the setters or bind touch those lateinit fields. bind sets the
 * checkbox state and reports later toggles to one callback. It shows the first policy entry as
 * info text and the second as a link. Tapping the link hands that entry's link target to a second
 * callback. Listeners go through static companion helpers that skip null callbacks.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import utils.loadImage
import app.cashier.callback2.PayStateModel
import com.didi.global.fintech.cashier.lib.ui.kts.setTextOrGone
import com.didi.global.fintech.cashier.lib.ui.kts.setThrottledClickListener
import com.didi.global.fintech.cashier.ui.R

class PolicyItem(
    context: Context,
    parent: ViewGroup
) : BaseViewHolder2(context, parent), PayStateModel {
    /**
     * The layout resource this holder reports to its base class.
     */
    override fun getLayoutId(): Int = R.layout.viewholder_global_cashier_policy

    private lateinit var logo: ImageView
    private lateinit var title: TextView
    private lateinit var checkBox: CheckBox
    private lateinit var info: TextView
    private lateinit var link: TextView

    override fun bindViews() {
        super.bindViews()

        logo = findView(R.id.iv_logo) as ImageView
        title = findView(R.id.tv_content) as TextView
        checkBox = findView(R.id.cb_policy) as CheckBox
        info = findView(R.id.tv_policy_info) as TextView
        link = findView(R.id.tv_policy_link) as TextView
    }

    override fun setLogo(url: String?) {
        logo.loadImage(url)
    }

    override fun setTitle(text: String?) {
        title.setTextOrGone(text)
    }

    override fun bind(
        isChecked: Boolean,
        function: ((Boolean) -> Unit)?,
        policy: MutableList<AcceptContent>?,
        function2: ((String?) -> Unit)?
    ) {
        // The checked state is applied first, and then this bind's listener replaces any earlier
        // one.
        checkBox.isChecked = isChecked
        checkBox.setOnCheckedChangeListener { button, z ->
            onCheckChanged(function, button, z)
        }

        // The first entry holds the policy info text, the second the link text and target.
        info.setTextOrGone(policy?.get(0)?.message)
        // When the list is non-null it needs at least two entries, because get throws on a shorter
        // list.
        link.setTextOrGone(policy?.get(1)?.message)
        link.setThrottledClickListener {
            // The link target is read from the list at tap time, so changes made to the list after
            // bind are seen.
            onLinkClick(function2, policy, it)
        }
    }

    companion object Factory {
        fun create(context: Context, parent: ViewGroup): PolicyItem {
            return PolicyItem(context, parent)
        }

        @JvmStatic
        private fun onCheckChanged(function: ((Boolean) -> Unit)?, button: CompoundButton, isChecked: Boolean) {
            if (function != null) {
                // With a null callback, toggling only changes the checkbox itself.
                function(isChecked)
            }
        }

        @JvmStatic
        private fun onLinkClick(function: ((String?) -> Unit)?, policy: MutableList<AcceptContent>?, view: View) {
            if (function != null) {
                // A list with fewer than two entries throws here too, because the link is read at
                // tap time.
                function(policy?.get(1)?.link)
            }
        }
    }
}
