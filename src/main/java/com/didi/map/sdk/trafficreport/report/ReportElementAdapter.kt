/*
 * A RecyclerView adapter that shows one report element per row, with a title tinted for day or
 * night and a Glide-loaded icon taken from the element's iconUrls, keyed by an integer chosen from
 * the mode. In single-select mode, lastSelected holds the highlighted holder and element. A click
 * moves the highlight, and binding restores the highlight or defaults it to position 0. Selecting
 * an item swaps its icon to the selected variant and shows a day or night background behind it.
 */
package com.didi.map.sdk.trafficreport.report

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.element.ElementInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.didi.map.sdk.trafficreport.R

/**
 * nightMode drives colors, icon keys and drawables for the whole adapter. elementInfos is fixed
 * for the adapter's lifetime, and selection only happens when singleSelect is true.
 */
class ReportElementAdapter constructor(
    private val context: Context,
    private val nightMode: Boolean,
    private val elementInfos: List<ElementInfo> = emptyList(),
    private val singleSelect: Boolean = false
) : RecyclerView.Adapter<ReportElementAdapter.ViewHolder>() {
    /**
     * Null until position 0 is bound or an item is clicked in single-select mode.
     */
    private var lastSelected: LastSelectedItem? = null

    private data class LastSelectedItem constructor(
        val viewHolder: ViewHolder,
        val elementInfo: ElementInfo
    )

    /**
     * isDark is always passed nightMode, so every title shares one color.
     */
    private fun getTextColor(isDark: Boolean): Int {
        val color = if (isDark) R.color.dark_text_2 else R.color.traffic_type_text_color_day
        return ContextCompat.getColor(context, color)
    }

    /**
     * Used for the plain bind, before any selection logic runs. Placeholder and error share one
     * default drawable, so a pending load and a failed load look alike.
     */
    private fun buildItemIcon(icons: SparseArray<String>): RequestBuilder<Drawable> {
        val iconType: Int
        val placeholderRes: Int
        val errorRes: Int

        if (singleSelect) {  // 单选模式
            iconType = if (nightMode) 3 else 1     // 单选夜间版为 3， 白天版为 1
        } else {  // 非单选模式
            iconType = if (nightMode) 4 else 2    // 非单选夜间版为 4，白天版为 2
        }

        placeholderRes = if (nightMode) R.drawable.traffic_report_default_item_night else R.drawable.traffic_report_default_item_day
        errorRes = placeholderRes
        val icon = icons.get(iconType)
        return Glide.with(context)
            .load(icon)
            .apply(
                RequestOptions()
                    .placeholder(placeholderRes)
                    .error(errorRes)
            )
    }

    /**
     * A null holder does nothing. INVISIBLE rather than GONE keeps the background's space in the
     * layout, so deselecting does not shift the item.
     */
    private fun updateItemSelection(
        holder: ViewHolder?,
        selected: Boolean,
        icons: SparseArray<String>
    ) {
        holder?.let {
            val iconRequestBuilder = buildIconForState(icons, selected)
            iconRequestBuilder.into(it.getIconView())
            if (selected) {
                it.getSelectedBgView().setImageResource(if (nightMode) R.drawable.traffic_report_selected_item_bg_night else R.drawable.traffic_report_selected_item_bg_day)
                it.getSelectedBgView().visibility = View.VISIBLE
            } else {
                it.getSelectedBgView().visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Selected uses key 4 at night and 2 by day, while unselected uses 3 and 1. In single-select
     * day mode, a bound item starts on key 1, selecting it loads key 2, and deselecting loads key
     * 1 again.
     */
    private fun buildIconForState(icons: SparseArray<String>, selected: Boolean): RequestBuilder<Drawable> {
        val index = if (selected) {
            if (nightMode) 4 else 2
        } else {
            if (nightMode) 3 else 1
        }
        val placeholderRes = if (nightMode) R.drawable.traffic_report_default_item_night else R.drawable.traffic_report_default_item_day
        val errorRes = placeholderRes
        val icon = icons.get(index)
        return Glide.with(context)
            .load(icon)
            .apply(
                RequestOptions()
                    .placeholder(placeholderRes)
                    .error(errorRes)
            )
    }

    /**
     * Looks up its three child views once, when the row is inflated, so binding does no view
     * searches.
     */
    class ViewHolder constructor(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tv_traffic_item)
        private val iconView: ImageView = itemView.findViewById(R.id.iv_traffic_item)
        private val selectedBgView: ImageView = itemView.findViewById(R.id.selected_item_bg)

        fun getSelectedBgView(): ImageView {
            return selectedBgView
        }

        fun getIconView(): ImageView {
            return iconView
        }

        fun getTitleView(): TextView {
            return titleView
        }
    }

    override fun getItemCount(): Int {
        return elementInfos.size
    }

    override fun onBindViewHolder(holder: ReportElementAdapter.ViewHolder, position: Int) {
        // A position outside the list returns without binding, leaving the holder's previous
        // content.
        val info = elementInfos.getOrNull(position) ?: return
        holder.getTitleView().text = info.title
        holder.getTitleView().setTextColor(getTextColor(nightMode))
        buildItemIcon(info.iconUrls).into(holder.getIconView())
        // Clicks do nothing outside single-select mode. If the clicked holder differs from the
        // recorded one and the old holder still shows its element, it is unhighlighted using that
        // element's icons before the new holder is recorded and highlighted.
        holder.itemView.setOnClickListener { view ->
            if (singleSelect) {
                lastSelected?.let {
                    if (it.viewHolder != holder && elementInfos.getOrNull(it.viewHolder.adapterPosition) === it.elementInfo) {
                        updateItemSelection(it.viewHolder, false, it.elementInfo.iconUrls)
                    }
                }
                lastSelected = LastSelectedItem(holder, info)
                updateItemSelection(holder, true, info.iconUrls)
            }
        }
        // The recorded element is highlighted again in whichever holder now shows it. Position 0
        // is highlighted and recorded only while nothing is selected yet; any other row is shown
        // unselected.
        if (singleSelect && lastSelected?.elementInfo === info) {
            updateItemSelection(holder, true, info.iconUrls)
            lastSelected = LastSelectedItem(holder, info)
        } else if (singleSelect && lastSelected == null && position == 0) {
            updateItemSelection(holder, true, info.iconUrls)
            lastSelected = LastSelectedItem(holder, info)
        } else if (singleSelect) {
            updateItemSelection(holder, false, info.iconUrls)
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.layout_new_report_center_item, parent, false)
        )
    }
}
