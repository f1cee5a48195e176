/*
 * Shows the title and description entries of a delete-account manual response as a list, one row
 * per DeleteContent. Both strings pass through MessageFormatter.format before display. The row
 * layout depends on what LoginApiConfig.isPassengerStyle returns when each holder is created.
 */
package com.didi.unifylogin.view.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.api.LoginApiConfig;
import com.didi.unifylogin.base.net.pojo.response.GetDeleteAccountManualResponse;
import com.didi.unifylogin.utils.MessageFormatter;

import java.util.ArrayList;
import java.util.List;

public class DeleteAccountWarningAdapter extends RecyclerView.Adapter<DeleteAccountWarningAdapter.ViewHolder> {

    /**
     * Empty by default, so a null constructor argument gives zero rows.
     */
    private List<GetDeleteAccountManualResponse.DeleteContent> contents = new ArrayList<>();

    public DeleteAccountWarningAdapter(List<GetDeleteAccountManualResponse.DeleteContent> contents) {
        if (contents != null) {
            this.contents = contents;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GetDeleteAccountManualResponse.DeleteContent deleteContent = contents.get(position);
        // Formatting runs on every bind rather than once per entry.
        holder.titleView.setText(MessageFormatter.format(deleteContent.getTitle()));
        holder.descView.setText(MessageFormatter.format(deleteContent.getDesc()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Decided per created holder, so a style change affects only rows inflated afterwards.
        // Both layouts must contain tv_title and tv_des for ViewHolder to find.
        if (LoginApiConfig.isPassengerStyle()) {
            view = LayoutInflater.from(parent
                    .getContext())
                    .inflate(R.layout.login_unify_item_delete_account_manual_texts_passenger_style, parent, false);
        } else {
            view = LayoutInflater.from(parent
                    .getContext())
                    .inflate(R.layout.login_unify_item_delete_account_manual_texts, parent, false);
        }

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
            // Views are looked up once per holder, so binding only sets text.
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_des);
        }
    }
}
