/*
 * Shows contacts in a RecyclerView as letter-grouped sections of selectable rows. setData rebuilds
 * the list through groupByKey, which orders the groups by SortKey and puts a type-2 header model
 * before each one. Type 2 is bound to a header holder and every other type to a contact row.
 * Tapping a row flips the model's isChecked, restyles the row and tells the listener, and
 * setCheckable decides whether unchecked rows can still be picked.
 */
package com.didiglobal.driver.core.sdk.hybrid.module.contacts.recycler

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didiglobal.driver.core.R
import com.didiglobal.driver.core.sdk.hybrid.module.contacts.model.ContactsModel
import com.didiglobal.driver.core.sdk.hybrid.module.contacts.model.SortKey
import com.didiglobal.ui.text.GlobalTextView
import app.ui.util2.ResourceUtils2
import tracking.AddressListTracker
import tracking.SortKeyUtils
import java.util.TreeMap

class ContactsAdapter : RecyclerView.Adapter<ContactsAdapter.ContactsBaseVH>() {
    /**
     * Flat display list of headers and contacts built by groupByKey and replaced in full by
     * setData.
     */
    private val data: MutableList<ContactsModel> = ArrayList<ContactsModel>()
    private var listener: OnItemCheckListener? = null
    /**
     * When false, unchecked rows are disabled and lose their click handler, while checked rows
     * stay clickable so they can still be cleared.
     */
    private var checkable = true

    abstract class ContactsBaseVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(card: ContactsModel)
    }

    private fun getItem(position: Int): ContactsModel {
        return this.data[position]
    }

    // Groups contacts by the initial of their name and puts a header item (type 2) before each group.
    private fun groupByKey(list: List<ContactsModel>): MutableList<ContactsModel> {
        val treeMap: TreeMap<SortKey, MutableList<ContactsModel>> = TreeMap<SortKey, MutableList<ContactsModel>>()
        if (list.isEmpty()) {
            return ArrayList<ContactsModel>()
        }
        // Models with a null or empty name are dropped; within a group the input order is kept.
        for (model in list) {
            val name = model.name
            if (name != null && name.length > 0) {
                val alphaMeta = name[0]
                val index = SortKeyUtils.getInitial(alphaMeta)
                // A fresh SortKey is used for each lookup; the TreeMap finds an existing group
                // through compareTo on the key character.
                var contacts = treeMap[SortKey(index)]
                if (contacts == null) {
                    contacts = mutableListOf()
                }
                contacts.add(model)
                treeMap[SortKey(index)] = contacts
            }
        }
        val result: MutableList<ContactsModel> = ArrayList<ContactsModel>()
        // Example: Bob, Ann and Al with initials 'B', 'A', 'A' give [header A, Ann, Al, header B,
        // Bob].
        for (sortKey in treeMap.keys) {
            val contacts = treeMap[sortKey]
            if (!(contacts == null || contacts.isEmpty())) {
                val size: Int = contacts.size

                for (i in 0 until size) {
                    if (i == 0) {
                        // The header is a bare model of type 2 with the key character as its name
                        // and no phone.
                        val index = ContactsModel()
                        index.type = 2
                        index.name = sortKey.key.toString()
                        result.add(index)
                    }
                    result.add(contacts[i])
                }
            }
        }
        treeMap.clear()
        return result
    }

    fun isCheckable(): Boolean {
        return this.checkable
    }

    override fun getItemCount(): Int {
        return this.data.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any type other than 2 is drawn as a contact row, including the default type 1.
        return if (getItem(position).type != 2) 1 else 2
    }

    override fun onBindViewHolder(holder: ContactsBaseVH, position: Int) {
        holder.bind(this.getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactsBaseVH {
        return when (viewType) {
            1 -> {
                ContactInfoVH(parent)
            }
            2 -> {
                SortHeaderVH(parent)
            }
            else -> {
                ContactInfoVH(parent)
            }
        }

    }

    fun setListener(listener: OnItemCheckListener) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCheckable(resetCheck: Boolean) {
        if (resetCheck == this.checkable) {
            return
        } else {
            this.checkable = resetCheck
            // Every bound row must rerun updateCheckedState to pick up the new enabled state,
            // hence the full refresh.
            this.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(newData: List<ContactsModel>) {
        // Previous items are discarded; an empty list clears the view.
        this.data.clear()
        this.data.addAll(this.groupByKey(newData))
        this.notifyDataSetChanged()
    }

    interface OnItemCheckListener {
        fun onItemChecked(cardInfo: ContactsModel, checked: Boolean)
    }

    inner class ContactInfoVH(parent: ViewGroup) :
        ContactsAdapter.ContactsBaseVH(LayoutInflater.from(parent.context)
            .inflate(R.layout.contacts_info_layout, parent, false)) {
        private val phoneView: GlobalTextView
        private val nameView: GlobalTextView
        private val checkBox: CheckBox

        /**
         * Checked rows get the caution colour and a ticked, enabled box, and unchecked rows get
         * grey. The box is never clickable, so toggling goes only through the row's click handler.
         */
        private fun updateCheckedState(checked: Boolean) {
            if (checked) {
                nameView.setTextColor(ResourceUtils2.getColor(com.didiglobal.resource.R.color.caution_color))
                checkBox.isChecked = true
                checkBox.isEnabled = true
                checkBox.isClickable = false
            } else {
                nameView.setTextColor(ResourceUtils2.getColor(com.didiglobal.resource.R.color.gray_e))
                checkBox.isChecked = false
                checkBox.isClickable = false
                // Since bind sets the click handler before calling this, an unchecked row in
                // non-checkable mode keeps no handler until it is bound again.
                if (!isCheckable()) {
                    checkBox.isEnabled = false
                    itemView.setOnClickListener(null)
                } else {
                    checkBox.isEnabled = true
                }
            }
        }

        override fun bind(model: ContactsModel) {
            if (model.name.isNullOrEmpty() || model.phoneNum.isNullOrEmpty()) {
                itemView.visibility = View.GONE
            } else {
                itemView.visibility = View.VISIBLE
            }
            this.nameView.text = model.name
            this.phoneView.text = model.phoneNum
            // Drops a listener left from an earlier binding; the box is driven only by
            // updateCheckedState.
            this.checkBox.setOnCheckedChangeListener(null)
            // The handler changes the model stored in the adapter, so the checked state survives
            // recycling and the next bind restores it.
            this.itemView.setOnClickListener { view ->
                if (!model.isChecked) {
                    // Tracked only when a row goes from unchecked to checked.
                    AddressListTracker.trackListClick("contact")
                }
                model.isChecked = !model.isChecked
                this.updateCheckedState(model.isChecked)
                listener?.onItemChecked(model, model.isChecked)
            }
            this.updateCheckedState(model.isChecked)
        }

        init {
            this.nameView = this.itemView.findViewById<GlobalTextView>(R.id.contact_name) as GlobalTextView
            this.phoneView = this.itemView.findViewById<GlobalTextView>(R.id.contact_phone_num) as GlobalTextView
            this.checkBox = this.itemView.findViewById<View>(R.id.contact_checkbox) as CheckBox
        }
    }

    inner class SortHeaderVH(parent: ViewGroup) :
        ContactsAdapter.ContactsBaseVH(LayoutInflater.from(parent.context)
            .inflate(R.layout.contacts_sord_key_item, parent, false)) {
        private val keyView: TextView = itemView.findViewById<TextView>(R.id.contacts_key_tv)
        override fun bind(model: ContactsModel) {
            // Shows the key character that groupByKey stored in the header's name.
            keyView.text = model.name
        }

    }
}
