/*
 * Shows a list of image URLs, one per row, each loaded into the row's image view by
 * loadImageOrHide.
 */
package com.didi.global.fintech.membership.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.utils.loadImageOrHide

/**
 * This adapter has no update method; getItemCount and onBindViewHolder read images directly each
 * time they are called.
 */
class ImageSliderAdapter(private val images: List<String>) : RecyclerView.Adapter<ImageSliderAdapter.ImageViewHolder>() {

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById(R.id.imageView)

        fun bind(imageUrl: String) {
            imageView.loadImageOrHide(imageUrl)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Inflated against the parent for correct layout params but not attached, since
        // RecyclerView attaches the view itself.
        val view = layoutInflater.inflate(R.layout.mmb_item_image_slider, parent, false)
        return ImageViewHolder(view!!)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // position stays within 0 until images.size because getItemCount reports that size.
        holder.bind(images[position])
    }

    override fun getItemCount(): Int = images.size
}
