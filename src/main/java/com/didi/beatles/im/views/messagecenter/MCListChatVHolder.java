/*
 * Binds one chat session to a row of a message-center list. The constructor inflates the row
 * layout and looks up its child views once. Each bind call stores the session, position and
 * listener in fields, refreshes the badge, tag and timestamp from that session, and installs a row
 * click that hands the stored session to the listener. The name, subtitle, avatar and forbid views
 * are looked up but not filled in here.
 */
package com.didi.beatles.im.views.messagecenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.beatles.im.library.R;
import com.didi.beatles.im.module.entity.IMSession;
import com.didi.beatles.im.utils.EventReporter;
import com.didi.beatles.im.views.feed.IMListTraceVHolder;
import com.didi.beatles.im.views.imageView.IMCircleImageView;

public abstract class MCListChatVHolder<T extends MCListChatVHolder.OnItemClickListener> extends IMListTraceVHolder {

    Activity activity;

    IMSession session;
    int      position;

    IMCircleImageView avatarView;
    TextView          nameView, subtitleView, timestampView;
    private TextView  badgeView, tagView;
    ImageView         forbidView;
    T listener;

    interface OnItemClickListener {
        void onItemClick(View view, IMSession IMSession);
    }

    MCListChatVHolder(Activity activity, ViewGroup parent) {
        // The parent is passed only so the row gets its layout params; attachToRoot is false
        // because the list attaches the view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_mc_item_chat, parent, false));
        this.activity = activity;
        initView();
    }

    private void bindTag() {
        // findViewById yields null when the inflated layout has no such id, so the tag is skipped
        // for such layouts.
        if (tagView == null) {
            return;
        }

        if (session.getExtendInfo() != null && !TextUtils.isEmpty(session.getExtendInfo().stag)) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(session.getExtendInfo().stag);
        } else {
            tagView.setVisibility(View.GONE);
        }
    }


    /**
     * Binds the count badge; counts above 99 are shown as an ellipsis.
     */
    private void bindBadge() {
        if (badgeView == null) {
            return;
        }
        // Holders are reused for other sessions, so any animation left from an earlier bind is
        // stopped first.
        badgeView.clearAnimation();
        int count = session.getUnreadCount();
        // The unread count wins; the badge count is used only when the unread count is zero or
        // negative. For example, unread 0 and badge 5 shows "5", while unread 120 shows the
        // ellipsis.
        count = count > 0 ? count : session.getBadgeCount();
        if (count > 0) {
            String originString = String.valueOf(count);
            String realString = count > 99 ? "···" : originString;
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(realString);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    private void initView() {
        avatarView = itemView.findViewById(R.id.mc_avatar);
        nameView = itemView.findViewById(R.id.mc_name);
        subtitleView = itemView.findViewById(R.id.mc_subtitle);

        timestampView = itemView.findViewById(R.id.mc_timestamp);
        badgeView = itemView.findViewById(R.id.mc_badge);
        tagView = itemView.findViewById(R.id.mc_tag);
        forbidView = itemView.findViewById(R.id.forbid_iv);
    }

    @Override
    public void onViewRecycled() {

    }

    public void bind(IMSession IMSession, int pos, boolean haschildExpand, T itemClickListener) {

        this.session = IMSession;
        this.position = pos;
        this.listener = itemClickListener;

        bindBadge();
        bindTag();
        bindTimestamp();

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads the fields when it fires, so it reports whichever session was
                // bound last.
                if (listener != null) {
                    listener.onItemClick(itemView, session);
                }
            }
        });
    }

    void bindTimestamp() {
        if (session != null) {
            // Unlike the badge and tag, this view has no null check, so the layout must contain
            // mc_timestamp.
            timestampView.setText(EventReporter.formatTime(itemView.getContext(), Long.valueOf(session.getLastUpdateTime()), 2));
        }
    }
}
