/*
 * Holds a notification message together with a card's views, layout manager, callback and context.
 * On click, it forwards all of them, plus the clicked view, to WhiteNotifyView.handleReplyClick.
 * It has no logic of its own, and its fields are final and set once in the constructor, so one
 * instance serves every click on the view it is attached to.
 */
package com.didi.beatles.im.views.notifyview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.beatles.im.access.style.custom.IMNotifyCusView;
import com.didi.beatles.im.module.entity.IMMessage;

public final class NotifyClickListener implements View.OnClickListener {
    /* synthetic */ public final IMMessage message;
    /* synthetic */ public final View rootView;
    /* synthetic */ public final View contentView;
    /* synthetic */ public final LinearLayoutManager layoutManager;
    /* synthetic */ public final ImageView iconView;
    /* synthetic */ public final IMNotifyCusView.IMNotifyCusCallBack callback;
    /* synthetic */ public final RecyclerView recyclerView;
    /* synthetic */ public final Context context;
    /* synthetic */ public final View listContainer;
    /* synthetic */ public final TextView titleView;
    /* synthetic */ public final View bottomView;

    /**
     * Arguments are passed to handleReplyClick in this same constructor order, not in field
     * declaration order, so a change to either signature must keep the two in step.
     */
    public NotifyClickListener(IMMessage message, View rootView, View contentView, View listContainer, View bottomView, TextView titleView, ImageView iconView, IMNotifyCusView.IMNotifyCusCallBack callback, RecyclerView recyclerView, LinearLayoutManager layoutManager, Context context) {
        this.message = message;
        this.rootView = rootView;
        this.contentView = contentView;
        this.listContainer = listContainer;
        this.bottomView = bottomView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.callback = callback;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is appended as the last argument, so handleReplyClick can tell which
        // view triggered the call.
        WhiteNotifyView.handleReplyClick(this.message, this.rootView, this.contentView, this.listContainer, this.bottomView, this.titleView, this.iconView, this.callback, this.recyclerView, this.layoutManager, this.context, view);
    }
}
