/*
 * The rows of the Pix bank picker: each bank's logo and name, and a check that shows which one is
 * selected. Banks whose app is not installed are dimmed. A tap hands the row's bank to the item
 * click listener; which row is selected is the caller's decision (it moves isSelected and
 * redraws the rows it changed).
 */
package com.didi.global.fintech.cashier.pix.v6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.didi.global.fintech.cashier.model.net.request.PixBankItem
import com.didi.global.fintech.cashier.pix.R

class PixBankAdapter : RecyclerView.Adapter<PixBankAdapter.BankViewHolder>() {

    /** The banks shown, in row order. */
    var list: MutableList<PixBankItem> = ArrayList()
        private set

    private var itemClickListener: ((PixBankItem) -> Unit)? = null

    fun setItemClickListener(listener: (PixBankItem) -> Unit) {
        itemClickListener = listener
    }

    fun updateData(data: MutableList<PixBankItem>) {
        list = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankViewHolder =
        BankViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gc_pix_bank_list_item, parent, false))

    override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
        val item = list[position]
        holder.name.text = item.orgName
        holder.check.isChecked = item.isSelected
        holder.itemView.alpha = if (item.isAppInstalled) 1f else 0.4f
        if (!item.orgLogo.isNullOrEmpty()) {
            Glide.with(holder.logo).load(item.orgLogo).into(holder.logo)
        } else {
            Glide.with(holder.logo).clear(holder.logo)
            holder.logo.setImageDrawable(null)
        }
        holder.itemView.setOnClickListener { itemClickListener?.invoke(item) }
    }

    class BankViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logo: ImageView = view.findViewById(R.id.iv_bank_logo)
        val name: TextView = view.findViewById(R.id.tv_bank_name)
        val check: CheckBox = view.findViewById(R.id.checkbox)
    }
}
