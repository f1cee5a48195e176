/*
 * Holds a flat list of tagged items and shows them in a RecyclerView as groups. setSections
 * replaces the list, records where each tag first appears, and refreshes the whole view. Binding
 * passes each item's value to the subclass's bindItem. All section lookups read that index map, so
 * they reflect only the most recent setSections call.
 */
package com.didi.global.fintech.membership.view.adapter

import androidx.recyclerview.widget.RecyclerView
import app.holder2.TaggedValue2 as TaggedValue

/**
 * 分组 adapter
 *
 * 使用方开发者负责代理 所有的Adapter实现方法（因为viewHolder有多个type的）
 * 需要在 onCreateViewHolder和 getItemViewType方法 添加对于isSection的判定。
 * isSectionStart(position)
 */
abstract class MembershipAbsGroupAdapter<D> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val sections = mutableListOf<TaggedValue<D>>() // 缓存全部 section 项
    private val sectionIndexMap = mutableMapOf<String, Int>() // 分组索引

    fun setSections(data: List<TaggedValue<D>>) {
        sections.clear()
        sections.addAll(data)
        rebuildSectionIndexMap(data)
        notifyDataSetChanged()
    }

    private fun rebuildSectionIndexMap(data: List<TaggedValue<D>>) {
        sectionIndexMap.clear()
        data.forEachIndexed { index, taggedValue: TaggedValue<D> ->
            val tag = taggedValue.tag
            // Only the first index of each tag is kept and null tags are skipped: for tags [A, A,
            // B, null, A] the map is A→0, B→2, so the A at index 4 does not start a new section.
            if (tag != null && !sectionIndexMap.containsKey(tag)) {
                sectionIndexMap[tag] = index
            }
        }
    }

    /**
     * 判断当前位置是否是 Section 起始项
     */
    fun isSectionStart(position: Int): Boolean {
        // Builds a fresh set of every section start on each call, so the cost grows with the
        // number of distinct tags.
        return getSectionPositions().contains(position)
    }

    abstract fun bindItem(holder: RecyclerView.ViewHolder, data: D?)

    override fun getItemCount(): Int = sections.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val filtered = sections[position]
        bindItem(holder, filtered.value)
    }

    /**
     * Returns the item's own tag, not the tag of the section it belongs to, and throws for a
     * position outside the list.
     */
    fun getSectionTitle(position: Int): String? = sections[position].tag


    /**
     * 根据 sectionTitle 获取目标 position
     */
    fun getSectionPosition(section: String): Int = sectionIndexMap[section] ?: -1

    /**
     * 当前 adapter 中所有 section 的位置
     */
    fun getSectionPositions(): Set<Int> = sectionIndexMap.values.toSet()

    /**
     * 获取所有 section 标题列表
     */
    fun getSectionTitles(): List<String> = sectionIndexMap.keys.toList()

}
