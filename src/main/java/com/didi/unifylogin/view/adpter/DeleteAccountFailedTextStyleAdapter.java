/*
 * Shows a list of title and description pairs from a delete-account response, one row per
 * DeleteContent entry. The list given to the constructor is the only source of rows.
 * onCreateViewHolder inflates the text-style item layout and caches its two text views in
 * ViewHolder. onBindViewHolder then copies each entry's title and description into those cached
 * views.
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

public class DeleteAccountFailedTextStyleAdapter extends RecyclerView.Adapter<DeleteAccountFailedTextStyleAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so a null constructor argument gives zero rows instead of a failure
     * in getItemCount.
     */
    private List<DeleteUserResponse.DeleteContent> contents = new ArrayList<>();

    public DeleteAccountFailedTextStyleAdapter(List<DeleteUserResponse.DeleteContent> contents) {
        if (contents != null) {
            // The caller's list is kept by reference, so later changes to it appear only after the
            // adapter is notified.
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
                .inflate(R.layout.login_unify_item_delete_account_failed_text_style, parent, false);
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
            // Both views are looked up once per holder, so binding only has to set text.
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_des);
        }
    }
}
