/*
 * Shows the title and description pairs of a delete-account response as a list, one row per
 * DeleteContent entry. Rows use the plain texts item layout, and the two text views are found once
 * per holder in ViewHolder. onBindViewHolder fills them from the entry at the bound position.
 */
package com.didi.unifylogin.view.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.response.DeleteUserResponse;

import java.util.ArrayList;
import java.util.List;

public class DeleteAccountFailedTextsAdapter extends RecyclerView.Adapter<DeleteAccountFailedTextsAdapter.ViewHolder> {

    /**
     * Empty by default, so passing null yields an empty list rather than an exception in
     * getItemCount.
     */
    private List<DeleteUserResponse.DeleteContent> contents = new ArrayList<>();

    public DeleteAccountFailedTextsAdapter(List<DeleteUserResponse.DeleteContent> contents) {
        if (contents != null) {
            // Stored by reference, so the adapter shows later changes to this list only after it
            // is notified.
            this.contents = contents;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DeleteUserResponse.DeleteContent deleteContent = contents.get(position);
        holder.titleView.setText(deleteContent.getTitle());
        holder.descView.setText(deleteContent.getDesc());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent
                .getContext())
                .inflate(R.layout.login_unify_item_delete_account_failed_texts, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView descView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The layout must contain tv_title and tv_des, because binding writes to both without
            // checking for null.
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_des);
        }
    }
}
