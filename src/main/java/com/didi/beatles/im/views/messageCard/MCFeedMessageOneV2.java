/*
 * Renders a message card with a title, a highlighted body, an optional arrow and an optional date,
 * all taken from an OperationMsgT1 parsed out of the message content. onSetUpView parses the
 * content into the operationMsg field and, when parsing succeeds, bindContent fills the views.
 * onViewClick later reads that same field, so a click does something only after a successful
 * parse. A click is reported first; the card's action is then either posted as an
 * IMSkipToMainActivityEvent or opened through LocationConfigHolder, depending on luncherMode.
 */
package com.didi.beatles.im.views.messageCard;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.beatles.im.access.card.HighlightHelper;
import com.didi.beatles.im.access.msg.OperationMsgT1;
import com.didi.beatles.im.access.style.custom.msgcard.IMMsgCardCusView;
import com.didi.beatles.im.access.utils.Parser;
import com.didi.beatles.im.adapter.MessageAdapter;
import com.didi.beatles.im.event.IMSkipToMainActivityEvent;
import com.didi.beatles.im.library.R;
import com.didi.beatles.im.module.entity.IMMessage;
import com.didi.beatles.im.utils.DisplayUtil;
import com.didi.beatles.im.utils.LocationConfigHolder;
import com.didi.beatles.im.utils.LayoutDirectionUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import report.EventReporter;

public class MCFeedMessageOneV2 extends IMBaseRenderView<IMMsgCardCusView> {
    private View arrowView;
    private TextView titleText;
    private TextView bodyText;
    private TextView dateText;

    /**
     * Holds the result of the last parse; it stays null when the message had no content or the
     * parser returned null, and while null, clicks do nothing.
     */
    @Nullable
    private OperationMsgT1 operationMsg;

    public MCFeedMessageOneV2(Context context, MessageAdapter messageAdapter) {
        super(context, 1, messageAdapter);
    }

    @Override
    protected void onFindViewById() {
        titleText = findViewById(R.id.mc_card_title);
        bodyText = findViewById(R.id.mc_card_body);
        arrowView = findViewById(R.id.mc_card_arrow);
        dateText = findViewById(R.id.mc_card_date);

        // messageLayout is an inherited field; the null check skips the 10dp bottom padding when
        // that layout is absent.
        if (messageLayout != null) {
            messageLayout.setPadding(0, 0, 0, DisplayUtil.dp2px(context, 10));
        }
    }

    @Override
    protected View onInflatView(final ViewGroup parentView) {
        return inflater.inflate(R.layout.im_mc_feed_message_one, parentView, false);
    }

    @Override
    protected void onSetUpView(IMMessage message) {
        // The field is overwritten on every setup, so a failed parse also drops the action from an
        // earlier bind.
        operationMsg = parseOperationMsg(message);
        if (operationMsg == null) {
            // On failure the views are cleared and hidden, so nothing from an earlier bind stays.
            if (titleText != null) { titleText.setText(""); titleText.setVisibility(View.GONE); }
            if (bodyText != null) { bodyText.setText(""); bodyText.setVisibility(View.GONE); }
            if (arrowView != null) { arrowView.setVisibility(View.GONE); }
            if (dateText != null) { dateText.setText(""); dateText.setVisibility(View.GONE); }
            return;
        }

        bindContent(operationMsg);
    }

    @Override
    protected void onViewClick() {
        if (operationMsg != null && message != null) {
            // The click is reported before the action check, so cards without an action are still
            // counted.
            EventReporter.reportClick(1001, message);

            if (TextUtils.isEmpty(operationMsg.action)) {
                return;
            }
            // A luncherMode of 1 hands the action to EventBus subscribers; any other value opens
            // it directly with this view's context.
            if (operationMsg.luncherMode == 1) {
                EventBus.getDefault().post(new IMSkipToMainActivityEvent(operationMsg.action));
            } else {
                LocationConfigHolder.openAction(context, operationMsg.action);
            }
        }
    }

    @Override
    protected void onUpdateView() {

    }

    private void bindContent(OperationMsgT1 op) {
        if (titleText != null) {
            // An empty or null field hides its view, and setText still runs with an empty string
            // so no stale text stays behind.
            titleText.setVisibility(TextUtils.isEmpty(op.title) ? View.GONE : View.VISIBLE);
            titleText.setText(op.title == null ? "" : op.title);
        }
        if (bodyText != null) {
            bodyText.setVisibility(TextUtils.isEmpty(op.content) ? View.GONE : View.VISIBLE);
            SpannableString s = HighlightHelper.processHighlight(op.content == null ? "" : op.content);
            bodyText.setText(s);
        }
        if (arrowView != null) {
            arrowView.setVisibility(TextUtils.isEmpty(op.action) ? View.GONE : View.VISIBLE);
            // A scaleX of -1 mirrors the arrow horizontally in right-to-left layouts.
            arrowView.setScaleX(LayoutDirectionUtil.isRtl() ? -1 : 1);
        }

        if (dateText != null) {
            // A timeStamp of 0 means no date: the date row is hidden and the body gets a 3dp top
            // margin, while any other value sets 9dp and shows the date. Both branches set the
            // margin, so a value from an earlier bind never carries over.
            if (op.timeStamp == 0) {
                dateText.setVisibility(View.GONE);

                if (bodyText != null && bodyText.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bodyText.getLayoutParams();
                    layoutParams.topMargin = DisplayUtil.dp2px(context, 3);
                    bodyText.setLayoutParams(layoutParams);
                }
            } else {
                if (bodyText != null && bodyText.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bodyText.getLayoutParams();
                    layoutParams.topMargin = DisplayUtil.dp2px(context, 9);
                    bodyText.setLayoutParams(layoutParams);
                }
                dateText.setVisibility(View.VISIBLE);
                // new Date treats timeStamp as milliseconds since the epoch, and the pattern
                // prints year.month.day hour:minute using the default locale.
                DateFormat timeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                dateText.setText(timeFormat.format(new Date(op.timeStamp)));
            }
        }
    }

    @Nullable
    private OperationMsgT1 parseOperationMsg(@Nullable IMMessage msg) {
        // A null message or empty content yields null without calling the parser.
        if (msg == null || TextUtils.isEmpty(msg.getContent())) {
            return null;
        }

        return Parser.parseOperationMsgT1(msg.getContent());
    }
}
