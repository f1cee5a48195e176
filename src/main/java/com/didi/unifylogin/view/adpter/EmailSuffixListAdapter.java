/*
 * Lists email addresses with suffixes and reports the text of a tapped row to
 * SuffixSelectionListener. Each row shows one string from suffixes. The click handler is attached
 * once per holder and reads the text shown at tap time, so it follows whatever position the holder
 * was last bound to.
 */
package com.didi.unifylogin.view.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.unifylogin.R;

import java.util.List;

public class EmailSuffixListAdapter extends RecyclerView.Adapter<EmailSuffixListAdapter.ViewHolder> {

    private List<String> suffixes;
    private SuffixSelectionListener listener;

    public interface SuffixSelectionListener {
        void onSuffixSelected(String selectedSuffix);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.emailView.setText(suffixes.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup group, int type) {
        return new ViewHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.login_unify_item_email_suffix, group, false));
    }

    @Override
    public int getItemCount() {
        return suffixes == null ? 0 : suffixes.size();
    }

    /**
     * Not static, so the click handler can reach the adapter's listener field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView emailView;

        ViewHolder(View itemView) {
            super(itemView);
            emailView = itemView.findViewById(R.id.email_with_suffix);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the row's displayed text, not a value looked up by position.
                    listener.onSuffixSelected(emailView.getText().toString());
                }
            });
        }
    }
}
