/*
 * Supplies one page per drawable resource id to a RecyclerView or ViewPager2. It inflates
 * guide_image_image for each page and sets the id's image on it. The list is kept by reference,
 * and its size decides the page count.
 */
package com.didichuxing.security.globalOcr.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didichuxing.security.globalOcr.R;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    private List<Integer> images;

    public ImageAdapter(List<Integer> images) {
        this.images = images;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        holder.imageView.setImageResource(images.get(position));
    }

    @NonNull
    @Override
    public ImageAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.guide_image_image, parent, false);
        return new ImageViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return images.size();
    }


    /**
     * Holds the ImageView found once at creation, so binding a recycled page needs no new lookup.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
        }
    }
}
