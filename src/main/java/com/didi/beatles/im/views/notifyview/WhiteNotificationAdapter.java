/*
 * Fills a RecyclerView with one text row per string in the given list and passes a tapped row back
 * to a listener. Binding stores each row's displayed text as the item view's tag. The click
 * handler, created once per holder, reads that tag, so the reported string matches the row's
 * current binding even after recycling. The listener is cleared after its first call, so only one
 * tap is reported until setItemClickListener is called again.
 */
package com.didi.beatles.im.views.notifyview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.beatles.im.access.utils.IMTextUtils;
import com.didi.beatles.im.library.R;

import java.util.List;

public class WhiteNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> items;
    private ItemClickListener itemClickListener;
    private Context context;

    public WhiteNotificationAdapter(Context context, List<String> list) {
        this.items = list;
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (items != null) {
            return items.size();
        }

        return 0;
    }

    /**
     * A null holder is ignored. Nothing in this adapter hides the background again.
     */
    public void showItemBackground(ViewHolder viewHolder) {
        if (viewHolder == null) {
            return;
        }
        viewHolder.backgroundView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder)viewHolder;
        // The tag holds the same processed text that is shown, and the click handler passes it on
        // as the listener's tag argument.
        holder.itemView.setTag(IMTextUtils.getContent(items.get(i)));
        holder.titleView.setText(IMTextUtils.getContent(items.get(i)));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.im_white_notify_item_layout, viewGroup, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder, (String)v.getTag());
                    // Clearing the listener makes each registration fire only once.
                    itemClickListener = null;
                }
            }
        });
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private View backgroundView;

        public ViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.recycler_item_tv_main);
            backgroundView = view.findViewById(R.id.recycler_item_view_bg);
        }
    }

    public interface ItemClickListener {

        void onItemClick(ViewHolder viewHolder, String tag);
    }
}
