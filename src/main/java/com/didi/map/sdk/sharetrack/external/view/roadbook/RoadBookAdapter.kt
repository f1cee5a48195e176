/*
 * Renders a list of RoadBookItem rows through ListAdapter, which uses DiffCallback to compute
 * updates. Items count as the same row when their disLeft values match, and as unchanged when they
 * are equal. Each view holder shows the road name, picks an arrow drawable by name built from
 * disLeft and orderStage, and formats intersectionCode as a distance label. Row taps are only
 * reported through NavTracer.
 */
package com.didi.map.sdk.sharetrack.external.view.roadbook

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.didi.map.sdk.sharetrack.R
import com.didi.map.sdk.sharetrack.trace.NavTracer
import com.didi.map.sdk.sharetrack.util.ShareTrackUtils
import com.didiglobal.font.base.GlobalTextHelper
import com.global.didi.elvish.DistanceStyle
import logging.TrackLogger
import navigation.roadbook.RoadBookItem
import elvish.AppConfig

class RoadBookAdapter : ListAdapter<RoadBookItem, RoadBookAdapter.RoadBookViewHolder>(DiffCallback) {

    private val TAG = "RoadBookAdapterTAG"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoadBookViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_road_book, parent, false)
        return RoadBookViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RoadBookViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class RoadBookViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val roadNameView: TextView = itemView.findViewById(R.id.tv_road_book_road_name)
        private val intersectionView: ImageView = itemView.findViewById(R.id.iv_road_book_intersection)
        private val edaView: TextView = itemView.findViewById(R.id.tv_road_book_eda)
        /**
         * Drawable names are built from this prefix plus a two-digit code and an optional stage
         * suffix.
         */
        private val arrowPrefix = "mapkit_turn_arrow_"

        init {
            // Applied once when the holder is created, not on each bind.
            roadNameView.applyFontSize(8)
            itemView.setOnClickListener { onItemClick(itemView, it) }
        }

        private fun onItemClick(itemParent: View?, it: View?) {
            NavTracer.reportRoadbookListClick(itemParent!!.context, 1)
        }

        // codes whose arrow drawable comes in a "_1" / "_4" variant
        private fun isHighlightCode(code: Int): Boolean {
            // 63 is listed, but bind skips its suffix, so only 60, 61, 62, 67 and 68 actually
            // receive "_1" or "_4".
            return code == 60 || code == 61 || code == 62 || code == 63 || code == 67 || code == 68
        }

        fun bind(roadBookItem: RoadBookItem) {
            roadNameView.text = roadBookItem.outRoadName
            var baseMap = arrowPrefix
            if (roadBookItem.disLeft in 1..93) {
                baseMap += roadBookItem.disLeft
                if (roadBookItem.disLeft < 10) {
                    baseMap = arrowPrefix + "0" + roadBookItem.disLeft
                }
                if (isHighlightCode(roadBookItem.disLeft)) {
                    if (roadBookItem.disLeft != 63) {
                        baseMap += if (roadBookItem.orderStage == 1) "_1" else "_4"
                    }
                }
                TrackLogger.i("RoadBookAdapterTAG", "setIntersection  drawable = $baseMap")
                // The name is resolved to a resource id at runtime through ShareTrackUtils, so a
                // mismatch with the drawable resources only shows up when a row is bound.
                val value = ShareTrackUtils.getDrawableId(
                    itemView.context,
                    baseMap
                )
                intersectionView.setImageDrawable(ContextCompat.getDrawable(itemView.context, value))
            } else {
                intersectionView.setImageDrawable(null)
            }

            // Branches are checked from the largest threshold down, so the ranges are disjoint.
            // For example, 12345 uses KM with 0 as the third argument, 2500 uses KM with 1, 800
            // uses M with 0, and negative values show the literal "0".
            val editTextParent = if (roadBookItem.intersectionCode >= 10000) {
                AppConfig.DistanceFormatterHolder.get().format(
                    roadBookItem.intersectionCode.toDouble(), DistanceStyle.KM, 0, false
                )
            } else if (roadBookItem.intersectionCode >= 1000) {
                AppConfig.DistanceFormatterHolder.get().format(
                    roadBookItem.intersectionCode.toDouble(), DistanceStyle.KM, 1, false
                )
            } else if (roadBookItem.intersectionCode >= 0) {
                AppConfig.DistanceFormatterHolder.get().format(
                    roadBookItem.intersectionCode.toDouble(), DistanceStyle.M, 0, false
                )
            } else {
                "0"
            }
            edaView.text = editTextParent
        }

        //for显示层设置字体大小
        private fun TextView.applyFontSize(type: Int) {
            // Any Throwable from the font helper is swallowed, leaving the TextView at its
            // layout-defined size.
            try {
                GlobalTextHelper.applyTypeface(this, type, false)
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Passed to the ListAdapter constructor. Because identity is disLeft alone, two items sharing
     * a disLeft are treated as one row during diffing.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<RoadBookItem>() {
        override fun areItemsTheSame(oldItem: RoadBookItem, newItem: RoadBookItem): Boolean {
            // For example, old and new items with disLeft 61 but different road names count as the
            // same row, so that row is rebound in place rather than removed and inserted.
            return oldItem.disLeft == newItem.disLeft
        }

        override fun areContentsTheSame(oldItem: RoadBookItem, newItem: RoadBookItem): Boolean {
            return oldItem == newItem
        }
    }

}
