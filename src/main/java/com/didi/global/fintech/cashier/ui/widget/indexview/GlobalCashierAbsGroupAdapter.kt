/*
 * Keeps a flat list of items, each tagged with a section title, alongside a map from each title to
 * the first position where that title appears. setInnerData replaces both together and refreshes
 * the whole list. Binding passes only an item's data to the subclass through onBindItem. The
 * header-lookup methods let a decoration tell which positions start a section.
 */
package com.didi.global.fintech.cashier.ui.widget.indexview

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import model.SectionBankItem

/**
 * des: 支持分组数据的适配器基类
 * 继承自此类的 Adapter，需要 data 为支持分组的数据，每个 data 数据包含一个分组标题和一个具体数据
 */
abstract class GlobalCashierAbsGroupAdapter<D> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Changes made through getMData do not rebuild sectionPositions or notify the RecyclerView, so
     * header positions change only in setInnerData.
     */
    private val items = mutableListOf<SectionBankItem<D>>()

    // section title and its position
    private val sectionPositions = mutableMapOf<String, Int>()

    /**
     * 判断指定位置是否是分组头
     */
    fun isSectionHeader(position: Int): Boolean {
        // Linear scan over the map values; any position that is not the first of its section,
        // including -1, returns false.
        return sectionPositions.values.contains(position)
    }

    override fun getItemCount() = items.size

    abstract fun onBindItem(holder: RecyclerView.ViewHolder, data: D?)

    protected fun getMData(): MutableList<SectionBankItem<D>> {
        return items
    }

    fun getSectionTitle(position: Int): String? {
        return items[position].section
    }

    fun getSectionPosition(section: String): Int {
        // Returns -1 when the title was never indexed, which covers titles held only by null
        // sections.
        return sectionPositions[section] ?: -1
    }

    fun getSectionPositions(): Set<Int> {
        return sectionPositions.values.toSet()
    }

    fun getSectionTitles(): List<String> {
        return sectionPositions.keys.toList()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setInnerData(data: List<SectionBankItem<D>>) {
        items.clear()
        items.addAll(data)
        sectionPositions.clear()
        data.forEachIndexed { index, mutableItem ->
            val key = mutableItem.section
            // The first index wins, so a title repeated later in the list is not a second header,
            // and items with a null section never start one; e.g. sections A, A, B index A→0 and
            // B→2.
            if (key != null && !sectionPositions.containsKey(key)) {
                sectionPositions[key] = index
            }
        }
        notifyDataSetChanged()
    }

    /** setInnerData under the name the list holders call. */
    fun setData(data: List<SectionBankItem<D>>) = setInnerData(data)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindItem(
            holder,
            items[position].data
        )
    }
}
