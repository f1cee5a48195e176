/*
 * Base of the chat's message card views. The message list creates one per card kind with its view
 * type and adapter (whose custom context gives the chat's session). On the first message it is
 * bound to, the card inflates its own layout into messageLayout and looks up its views; each bind
 * then stores the message and lets the card fill itself (onSetUpView); a tap on the card goes to
 * onViewClick, and updateView asks the card to refresh (onUpdateView).
 */
package com.didi.beatles.im.views.messageCard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.didi.beatles.im.access.style.custom.IMCustomContext;
import com.didi.beatles.im.access.style.custom.IMCustomView;
import com.didi.beatles.im.adapter.MessageAdapter;
import com.didi.beatles.im.module.entity.IMMessage;

public abstract class IMBaseRenderView<T extends IMCustomView> extends LinearLayout {

    protected final Context context;
    protected final LayoutInflater inflater;
    protected final int viewType;
    protected final MessageAdapter messageAdapter;
    protected final IMCustomContext cusContext;
    protected ViewGroup messageLayout;
    protected IMMessage message;
    private View contentView;

    public IMBaseRenderView(Context context, int viewType, MessageAdapter adapter) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.viewType = viewType;
        this.messageAdapter = adapter;
        this.cusContext = adapter != null ? adapter.getCustomContext() : null;
        setOrientation(VERTICAL);
        messageLayout = new FrameLayout(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Binds the card to a message (inflating it on first use) and lets it fill its views. */
    public void setMessage(IMMessage msg) {
        if (contentView == null) {
            contentView = onInflatView(messageLayout);
            messageLayout.addView(contentView);
            onFindViewById();
            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClick();
                }
            });
        }
        message = msg;
        onSetUpView(msg);
    }

    public IMMessage getMessage() {
        return message;
    }

    public void updateView() {
        onUpdateView();
    }

    protected abstract View onInflatView(ViewGroup parent);

    protected abstract void onFindViewById();

    protected abstract void onSetUpView(IMMessage message);

    protected abstract void onViewClick();

    protected abstract void onUpdateView();
}
