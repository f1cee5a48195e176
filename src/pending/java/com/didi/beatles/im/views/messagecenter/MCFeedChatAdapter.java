/*
 * A RecyclerView adapter that shows a list of IMSession rows and picks one of three view holders
 * for each row. Sessions of type 4 become helper rows, or feed cards when feed mode is on; all
 * other sessions become plain chat rows. Clicks and actions from the holders go to an optional
 * FeedChatListener. getItemViewType records the farthest position it was asked about, and
 * takeNewSessions hands out the range reached since its last call. setData resets that range and
 * the expand-state stores that all feed holders share.
 */
package com.didi.beatles.im.views.messagecenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.beatles.im.module.entity.IMFeedMessage;
import com.didi.beatles.im.module.entity.IMSession;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MCFeedChatAdapter extends RecyclerView.Adapter {

    // 聊天 HELPER 类型消息 ViewHolder
    private static final int TYPE_CHAT_HELPER = 1;
    // 单条聊天 信息 ViewHolder
    private static final int TYPE_CHAT_MSG = 2;
    // 单条聊天 feed 卡片 信息 ViewHolder
    private static final int TYPE_MSG_FEED = 3;

    private Activity activity;
    private List<IMSession> sessions = new ArrayList<>();
    /**
     * setFeedMode sends no notification, so rows already bound keep their view type until the
     * adapter is notified some other way.
     */
    private boolean feedMode = false;
    /**
     * The first position that takeNewSessions has not yet returned. setData sets it back to 0.
     */
    private int nextFrom = 0;
    /**
     * The highest position passed to getItemViewType, or -1 when none has been asked about since
     * the last reset.
     */
    private int maxVisible = -1;
    private FeedChatListener listener;

    /**
     * Keys expand state by session id, so the state survives when updateSession swaps in a new
     * IMSession object with the same id. The one instance is passed to every feed holder, and
     * setData clears it.
     */
    private MCListFeedVHolder.ExpandStateStore<IMSession> sessionTracker = new MCListFeedVHolder.ExpandStateStore<IMSession>() {
        private Set<Long> sessionIds = new HashSet<>();
        @Override
        public void clear() {
            sessionIds.clear();
        }

        @Override
        public void add(IMSession object) {
            sessionIds.add(object.getSessionId());
        }

        @Override
        public boolean contains(IMSession object) {
            return sessionIds.contains(object.getSessionId());
        }

        @Override
        public void remove(IMSession imSession) {
            sessionIds.remove(imSession.getSessionId());
        }
    };

    /**
     * Works like the session store but is keyed by the message's mid.
     */
    private MCListFeedVHolder.ExpandStateStore<IMFeedMessage> messageTracker = new MCListFeedVHolder.ExpandStateStore<IMFeedMessage>() {
        private Set<Long> messageIds = new HashSet<>();
        @Override
        public void clear() {
            messageIds.clear();
        }

        @Override
        public void add(IMFeedMessage object) {
            messageIds.add(object.mid);
        }

        @Override
        public boolean contains(IMFeedMessage object) {
            return messageIds.contains(object.mid);
        }

        @Override
        public void remove(IMFeedMessage imFeedMessage) {
            messageIds.remove(imFeedMessage.mid);
        }
    };

    public MCFeedChatAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setFeedMode(boolean enable, boolean isMasterOpenFeed, boolean isEventOpenFeed) {
        feedMode = enable;
    }

    /**
     * Both position mappings return their input, so list and feed positions are always the same.
     */
    private int toListPosition(int feedPosition) {
        return feedPosition;
    }

    public void onScrollPosition(int listPosition) {
    }

    private int toFeedPosition(int listPosition) {
        return listPosition;
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    @Override
    public int getItemViewType(int listPosition) {
        int viewType = TYPE_CHAT_MSG;
        // An out-of-range position gets the chat type and leaves maxVisible unchanged.
        if (listPosition < 0 || listPosition >= sessions.size()) {
            return viewType;
        }
        // This method has a side effect: it tracks the farthest row whose type was requested. The
        // value only grows until setData resets it.
        maxVisible = Math.max(maxVisible, listPosition);
        IMSession session = sessions.get(listPosition);
        // 4 为助手类型会话
        if (session.getType() == 4) {
            viewType = feedMode ? TYPE_MSG_FEED : TYPE_CHAT_HELPER;
        }
        return viewType;
    }

    // 返回自上次调用以来新展示过的会话
    public List<IMSession> takeNewSessions() {
        // With nextFrom 0 and maxVisible 4, the call returns positions 0 to 4 and sets nextFrom to
        // 5. A second call with maxVisible still 4 has start 5 and end 5, so it returns an empty
        // list.
        int start = Math.max(toListPosition(nextFrom), 0);
        int end = toListPosition(maxVisible) + 1;
        if (start >= end) {
            return new ArrayList<>();
        } else {
            nextFrom = maxVisible + 1;
            // The result is an ArrayList subList view backed by sessions, not a copy. If the list
            // is later changed structurally, for example by an insert in updateSession or by
            // setData, the view throws ConcurrentModificationException when used.
            return sessions.subList(start, end);
        }
    }

    public void setListener(FeedChatListener listener) {
        this.listener = listener;
    }

    public void updateSession(IMSession imSession) {
        // Finding the session relies on IMSession equality. A session with no match is inserted at
        // the top; a matched one is replaced where it stands.
        int position = sessions.indexOf(imSession);
        if (position < 0) {
            sessions.add(0, imSession);
            notifyItemInserted(toFeedPosition(0));
        } else {
            // Removing and re-adding at the same index keeps the row in place, so a change
            // notification is enough.
            sessions.remove(position);
            sessions.add(position, imSession);
            notifyItemChanged(toFeedPosition(position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int listPosition) {
        if (listPosition < 0 || listPosition >= sessions.size()) {
            return;
        }
        int position = toListPosition(listPosition);
        if (viewHolder instanceof MCListFeedVHolder) {
            ((MCListFeedVHolder)viewHolder).bind(sessions.get(position), new MCListFeedVHolder.FeedActionListener() {
                @Override
                public void onMessageClick(IMFeedMessage imFeedMessage, String url) {
                    if (listener != null) {
                        listener.onFeedMessageClick(imFeedMessage, url);
                    }
                }

                @Override
                public void onSessionAction(IMSession session) {
                    if (listener != null) {
                        listener.onSessionAction(session);
                    }
                }
            });
        } else if (viewHolder instanceof MCListChatHelperVHolder) {
            ((MCListChatHelperVHolder) viewHolder).bind(sessions.get(position), listPosition,
                    listPosition == getItemCount() - 1, new MCListChatHelperVHolder.HelperActionListener() {

                @Override
                public void onExpandChanged(View view, IMSession imSession, boolean isExpand) {
                    if (listener != null) {
                        listener.onHelperExpandChanged(imSession, isExpand);
                    }
                }

                @Override
                public void onItemClick(View view, IMSession imSession) {
                    if (listener != null) {
                        listener.onSessionClick(imSession);
                    }
                }

                @Override
                public void onItemAction(View view, IMSession imSession) {
                    if (listener != null) {
                        listener.onSessionAction(imSession);
                    }
                }
            });
        } else if (viewHolder instanceof MCListChatMsgVHolder){
            ((MCListChatMsgVHolder) viewHolder).bind(sessions.get(position), listPosition,
                    listPosition == getItemCount() - 1, new MCListChatMsgVHolder.ChatMsgActionListener() {
                @Override
                public void onItemClick(View view, IMSession imSession) {
                    if (listener != null) {
                        listener.onSessionClick(imSession);
                    }
                }

                @Override
                public void onItemAction(View view, IMSession imSession) {
                    if (listener != null) {
                        listener.onSessionAction(imSession);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_CHAT_HELPER:
                return new MCListChatHelperVHolder(activity, parent);
            case TYPE_CHAT_MSG:
                return new MCListChatMsgVHolder(activity, parent);
            case TYPE_MSG_FEED:
                return new MCListFeedVHolder(activity, parent, sessionTracker, messageTracker);
            // Any unknown view type falls back to a chat row.
            default:
                return new MCListChatMsgVHolder(activity, parent);
        }
    }

    public void setData(List<IMSession> data) {
        // The expand states and the seen range are reset even when data is null. In that case the
        // old sessions stay in place, and the list is still redrawn.
        sessionTracker.clear();
        messageTracker.clear();
        nextFrom = 0;
        maxVisible = -1;
        if (data != null) {
            sessions.clear();
            sessions.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * The callbacks have empty default bodies, so a subclass only needs to override the events it
     * handles.
     */
    public static abstract class FeedChatListener {
        public void onHelperExpandChanged(IMSession session, boolean isExpand) { }
        public void onFeedMessageClick(IMFeedMessage message, String linkUrl) { }
        public void onSessionAction(IMSession session) { }
        public void onSessionClick(IMSession session) { }
    }

}
