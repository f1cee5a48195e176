/*
 * Lists delete-account reasons as rows with a toggle image and tracks which reasons are ticked.
 * Ordinary reasons keep their state in selectedStates by position, and getSelectedReasons reads
 * that state back. Exclusive reasons instead set the single exclusiveSelected flag and notify the
 * ReasonSelectionListener. Binding a row sets its image from the stored state, so a choice is kept
 * when that row is recycled and bound again.
 */
package com.didi.unifylogin.view.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.api.LoginApiConfig;

import java.util.ArrayList;
import java.util.List;

public class DeleteAccountReasonsAdapter extends RecyclerView.Adapter<DeleteAccountReasonsAdapter.ViewHolder> {

    private List<ReasonItem> reasons = new ArrayList<>();
    private ReasonSelectionListener listener;
    /**
     * Holds one flag per reason, using the same indexes as reasons. It is null when the
     * constructor got null, which is harmless because getItemCount is then 0 and nothing is bound.
     */
    private boolean[] selectedStates;
    /**
     * Shared by all exclusive items, so whichever exclusive row was clicked last decides its
     * value.
     */
    private boolean exclusiveSelected = false;

    public void setListener(ReasonSelectionListener listener) {
        this.listener = listener;
    }

    public DeleteAccountReasonsAdapter(List<ReasonItem> reasons) {
        if (reasons != null) {
            this.reasons = reasons;
            this.selectedStates = new boolean[reasons.size()];
        }
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    public List<String> getSelectedReasons() {
        List<String> selected = new ArrayList<>();
        if (reasons != null && selectedStates != null) {
            for (int i = 0, size = reasons.size(); i < size; i++) {
                // Exclusive rows are left out here because their state lives only in
                // exclusiveSelected. Example: for reasons A, B (exclusive) and C with A and C
                // ticked, the result is [A.text, C.text].
                if (selectedStates[i] && !reasons.get(i).exclusive) {
                    selected.add(reasons.get(i).text);
                }
            }
        }
        return selected;
    }

    public boolean isExclusiveSelected() {
        return exclusiveSelected;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReasonItem currentReason = reasons.get(position);
        holder.titleView.setText(currentReason.text);
        // The image's selected flag is the visible state, so it is set from the stored state on
        // each bind. Without this, a recycled view could show another row's choice.
        holder.checkBox.setSelected(currentReason.exclusive ? exclusiveSelected : selectedStates[position]);

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the image's current state, not from selectedStates.
                boolean newState = !holder.checkBox.isSelected();
                holder.checkBox.setSelected(newState);

                // Uses the position captured at bind time to decide which kind of reason was
                // clicked.
                if (reasons.get(position).exclusive) {
                    exclusiveSelected = newState;
                    if (listener != null) {
                        listener.onSelectionChanged(newState);
                    }
                } else {
                    selectedStates[position] = newState;
                }
            }
        });

        // Hides the divider below the final row.
        if (position == reasons.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The style is checked for each created holder, and both layouts must provide tv_title,
        // cb_reason and divider.
        if (LoginApiConfig.isPassengerStyle()) {
            view = LayoutInflater.from(parent
                    .getContext())
                    .inflate(R.layout.login_unify_item_delete_account_reason_passenger_style, parent, false);
        } else {
            view = LayoutInflater.from(parent
                    .getContext())
                    .inflate(R.layout.login_unify_item_delete_account_reason, parent, false);
        }

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView checkBox;
        View divider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            checkBox = itemView.findViewById(R.id.cb_reason);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    public interface ReasonSelectionListener {
        void onSelectionChanged(boolean isChecked);
    }

    public static class ReasonItem {
        String text;
        boolean exclusive;

        public ReasonItem(String text, boolean isExclusive) {
            this.text = text;
            this.exclusive = isExclusive;
        }
    }
}
