/*
 * Shows a list of chat messages in a RecyclerView. Each message's type ordinal picks one of two
 * row layouts, and each row shows the message's text, date and time. RecyclerView calls
 * getItemViewType, then onCreateViewHolder, which hands off to inflateItemView, then
 * onBindViewHolder, which hands off to bind. The static counters flowCounter and flowIndex are
 * shared by every adapter instance and are rewritten by each adapter callback. The parity of these
 * counters picks the branch a method takes. The avatar file is loaded only into rows of view type
 * 1.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.utils.DateFormatUtils;

import java.io.File;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter {

    // Counters that only decide which branch of a method runs.
    private static int flowCounter;
    /**
     * Both counters are static, so every ChatAdapter in the process shares them, and each
     * adapter's calls change the branches taken by the others.
     */
    private static int flowIndex = 1;

    /**
     * The list is kept by reference and read on every count and bind. After it changes,
     * refreshItems must run so that visible rows match it.
     */
    private List<ChatMessage> messages;
    /**
     * Read by Glide on every bind of a user row.
     */
    private final File avatarFile;

    public ChatAdapter(List<ChatMessage> messages, File avatarFile) {
        this.messages = messages;
        this.avatarFile = avatarFile;
    }

    /**
     * Looks up the four child views by id once per inflated row, so bind can set them without
     * searching the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView messageText, dateText, timeText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.ivAvatar);
            messageText = itemView.findViewById(R.id.tvMessage);
            dateText = itemView.findViewById(R.id.tvDate);
            timeText = itemView.findViewById(R.id.tvTime);
        }
    }

    public void bind(@NonNull ViewHolder holder, int position) {
        flowCounter = (flowIndex + 117) % 128;
        holder.messageText.setText(messages.get(position).text);
        // The same timestamp is formatted twice, once as a date and once as a time, into separate
        // views.
        holder.dateText.setText(DateFormatUtils.formatDate(messages.get(position).timestamp));
        holder.timeText.setText(DateFormatUtils.formatTime(messages.get(position).timestamp));

        // View type 1 is a message sent by the user, shown with the user's avatar.
        if (1 == holder.getItemViewType()) {
            // Skipping the memory cache and using DiskCacheStrategy.NONE means each bind decodes
            // the file again instead of reusing a cached image. The placeholder shows until the
            // circular-cropped image is ready.
            Glide.with(holder.avatar)
                    .load(avatarFile)
                    .skipMemoryCache(true)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.onboard_sdk_placeholder_face)
                    .into(holder.avatar);
            flowCounter = (flowIndex + 71) % 128;
        }
    }

    @NonNull
    public ViewHolder inflateItemView(@NonNull ViewGroup parent, int type) {
        // With flowIndex at its start value 1, step is 54, which is even, so the else-if chain
        // below runs.
        int step = flowIndex + 53;
        flowCounter = step % 128;
        View v = null;
        if (step % 2 != 0) {
            // Always throws ArithmeticException.
            int trap = 78 / 0;
            // Type 0 maps to the interviewer layout and type 1 to the user layout. attachToRoot is
            // false because RecyclerView attaches rows itself.
            if (type == 0)
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.onboard_sdk_conference_chat_message_interviewer, parent, false);
            else if (type == 1) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.onboard_sdk_conference_chat_message_user, parent, false);
                // flowIndex moves on only after a user row is inflated.
                flowIndex = (flowCounter + 49) % 128;
            }
        } else if (type == 0)
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.onboard_sdk_conference_chat_message_interviewer, parent, false);
        else if (type == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.onboard_sdk_conference_chat_message_user, parent, false);
            flowIndex = (flowCounter + 49) % 128;
        }

        return new ViewHolder(v);
    }

    /**
     * Call this after the message list changes. notifyDataSetChanged makes RecyclerView recount
     * and rebind every row.
     */
    public void refreshItems() {
        int step = flowIndex + 61;
        flowCounter = step % 128;
        int parity = step % 2;
        notifyDataSetChanged();
        if (parity != 0) {
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        flowCounter = (flowIndex + 47) % 128;
        // The size is read before the counter parity is checked.
        int size = messages.size();
        int step = flowCounter + 81;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        int step = flowCounter + 71;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            messages.get(position).type.ordinal();
            throw null;
        }
        // The layout follows the enum's declaration order, so reordering the constants of the
        // message type changes which layout each message gets.
        return messages.get(position).type.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        flowCounter = (flowIndex + 57) % 128;
        // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
        bind((ViewHolder) holder, position);
        flowIndex = (flowCounter + 29) % 128;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int step = flowCounter + 119;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            inflateItemView(parent, viewType);
            throw null;
        }
        return inflateItemView(parent, viewType);
    }

}
