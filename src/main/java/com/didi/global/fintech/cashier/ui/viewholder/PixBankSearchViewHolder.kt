/*
 * Drives a bank search bar made of an edit field, a cancel label and a clear icon. bindViews looks
 * up the three views and makes the clear icon empty the field. setTextChangeListener adds a
 * watcher that passes each text change to the caller and shows the clear icon only while there is
 * text. The click and visibility setters work on the views that bindViews found, so they must be
 * called after it.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.didi.global.fintech.cashier.lib.ui.kts.setClick
import com.didi.global.fintech.cashier.ui.R
import app.cashier.callback2.BankSearchView
import uiutils.VisibilityUtils

class PixBankSearchViewHolder(context: Context, parent: ViewGroup) : BaseViewHolder2(context, parent), BankSearchView {
    companion object {
        /** The factory, as the Pix search page view names it (factory.create). */
        val factory: Companion
            get() = this

        fun create(context: Context, parent: ViewGroup): PixBankSearchViewHolder {
            return PixBankSearchViewHolder(context, parent)
        }
    }

    override fun getLayoutId(): Int = R.layout.viewholder_global_cashier_pix_bank_search

    private lateinit var mEtSearch: EditText
    private lateinit var mTvCancel: TextView
    private lateinit var mIvClear: ImageView


    override fun setOnSearchClick(click: () -> Unit) {
        // Both the root view and the edit field run the same callback, so tapping anywhere on the
        // bar, the field included, counts as a search click.
        view.setClick {
            click()
        }
        mEtSearch.setClick {
            click()
        }
    }

    override fun bindViews() {
        super.bindViews()
        mEtSearch = findView(R.id.et_search)
        mTvCancel = findView(R.id.tv_cancel)
        mIvClear = findView(R.id.iv_clear)
        mIvClear.setOnClickListener {
            // Emptying the field fires any added watcher with "", which hides the clear icon and
            // passes an empty string on.
            mEtSearch.setText("")
        }
    }

    override fun setCancelVisible(visible: Boolean) {
        mTvCancel.visibility = VisibilityUtils.choose(this, visible, View.VISIBLE, View.GONE)
    }

    override fun setSearchFocus(focus: Boolean) {
        // Both flags are set together; passing false stops the field from taking focus, and only
        // true asks for focus.
        mEtSearch.isFocusable = focus
        mEtSearch.isFocusableInTouchMode = focus
        if (focus) mEtSearch.requestFocus()
    }

    /**
     * Keeps the holder so it can reach the private clear icon from outside the holder's scope.
     */
    private class BankSearchTextWatcher(val function: ((String?) -> Unit)?, val holder: PixBankSearchViewHolder) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            function?.invoke(s?.toString())
            // For example, "ab" shows the icon, while "" or null makes it INVISIBLE rather than
            // GONE, so the bar's layout keeps its space.
            holder.mIvClear.visibility = VisibilityUtils.choose(holder, s?.toString()?.isNotEmpty() == true, View.VISIBLE, View.INVISIBLE)
        }

    }

    override fun setTextChangeListener(function: ((String?) -> Unit)?) {
        // Each call adds another watcher, and watchers added earlier stay attached.
        mEtSearch.addTextChangedListener(BankSearchTextWatcher(function, this))
    }

    override fun setOnCancelClick(click: () -> Unit) {
        mTvCancel.setClick {
            click()
        }
    }
}
