/*
 * Describes an element by value, title, icon URLs keyed by int and position, and may nest
 * sub-elements.
 */
package app.element

import android.util.SparseArray

data class ElementInfo(
        val value: Int,
        val title: String,
        val iconUrls: SparseArray<String>,
        val index: Int,
        val subElements: List<ElementInfo> = arrayListOf(),
        val subPageTitle: String? = "",
        val additionalDes: Boolean = false
)
