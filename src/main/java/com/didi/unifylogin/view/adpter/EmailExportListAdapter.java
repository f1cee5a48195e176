/*
 * Lists the masked e-mail addresses the login flow holds for the account (the verify-email page's
 * list, from the page helper's getEmailExportList), one row each; written from that page, its only
 * user.
 */
package com.didi.unifylogin.view.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.unifylogin.R;

import java.util.List;

public class EmailExportListAdapter extends RecyclerView.Adapter<EmailExportListAdapter.ViewHolder> {

    private final Context context;
    private final List<String> emails;

    public EmailExportListAdapter(Context context, List<String> emails) {
        this.context = context;
        this.emails = emails;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup group, int type) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.login_unify_item_list_email_export, group, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.emailView.setText(emails.get(position));
    }

    @Override
    public int getItemCount() {
        return emails == null ? 0 : emails.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView emailView;

        ViewHolder(View itemView) {
            super(itemView);
            emailView = itemView.findViewById(R.id.tv_content);
        }
    }
}
