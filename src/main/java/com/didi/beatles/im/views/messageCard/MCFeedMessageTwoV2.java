/*
 * Renders an image message card with a title, a highlighted body, an arrow, a sized image and an
 * expiry cover, built from an OperationMsgT2 that parseOperationMsg accepts only for one type and
 * template. onSetUpView stores the parsed object in operationMsg and calls bindContent; the date
 * comes from the message itself rather than from the parsed content. onViewClick reads the same
 * field: it reports the click, marks the message read, refuses expired cards with a toast, and
 * otherwise opens the action and reports the jump.
 */
package com.didi.beatles.im.views.messageCard;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import resource.ResourceUtil;

import com.didi.beatles.im.access.card.HighlightHelper;
import com.didi.beatles.im.access.msg.OperationMsgT2;
import com.didi.beatles.im.access.style.custom.msgcard.IMMsgCardCusView;
import com.didi.beatles.im.access.utils.Parser;
import com.didi.beatles.im.adapter.MessageAdapter;
import com.didi.beatles.im.event.IMSkipToMainActivityEvent;
import com.didi.beatles.im.library.R;
import com.didi.beatles.im.manager.IMManager;
import com.didi.beatles.im.module.entity.IMMessage;
import com.didi.beatles.im.utils.IMJsonUtil;
import com.didi.beatles.im.utils.DisplayUtil;
import com.didi.beatles.im.utils.LocationConfigHolder;
import com.didi.beatles.im.utils.TimeFormatUtil;
import com.didi.beatles.im.utils.imageloader.ImageLoader;
import com.didi.beatles.im.utils.imageloader.ImageLoadListener;
import com.didi.beatles.im.utils.LayoutDirectionUtil;
import com.didi.beatles.im.views.ToastHelper2;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import report.EventReporter;

public class MCFeedMessageTwoV2 extends IMBaseRenderView<IMMsgCardCusView> {
    private View imageWrap;
    private ImageView imageView;
    private View overtimeCover;
    private ImageView overtimeFlag;
    private TextView titleText;
    private TextView bodyText;
    private View arrowView;
    private TextView dateText;

    /**
     * Null until a message passes every check in parseOperationMsg; while it is null, clicks
     * return at once.
     */
    @Nullable
    private OperationMsgT2 operationMsg;

    public MCFeedMessageTwoV2(Context context, MessageAdapter messageAdapter) {
        super(context, 1, messageAdapter);
    }

    @Override
    protected void onFindViewById() {
        imageWrap = findViewById(R.id.mc_card_img_wrap);
        imageView = findViewById(R.id.mc_card_img);
        overtimeCover = findViewById(R.id.mc_card_overtime_cover);
        overtimeFlag = findViewById(R.id.mc_card_overtime_flag);

        titleText = findViewById(R.id.mc_card_title);
        bodyText = findViewById(R.id.mc_card_body);
        arrowView = findViewById(R.id.mc_card_arrow);
        dateText = findViewById(R.id.mc_card_date);

        if (messageLayout != null) {
            messageLayout.setPadding(0, 0, 0, DisplayUtil.dp2px(context, 10));
        }
    }

    @Override
    protected View onInflatView(final ViewGroup parentView) {
        return inflater.inflate(R.layout.im_mc_feed_message_two, parentView, false);
    }

    @Override
    protected void onSetUpView(IMMessage message) {
        operationMsg = parseOperationMsg(message);
        // A rejected message hides the text, arrow and image and clears the date, so nothing from
        // an earlier bind stays.
        if (operationMsg == null) {
            DisplayUtil.gone(titleText);
            DisplayUtil.gone(bodyText);
            DisplayUtil.gone(arrowView);
            DisplayUtil.gone(imageWrap);
            if (dateText != null) {
                dateText.setText("");
            }
            return;
        }
        bindContent(operationMsg);

        // The date is read from the field this.message, not from the method parameter, and this
        // code never changes the date view's visibility.
        if (dateText != null && this.message != null) {
            dateText.setText(TimeFormatUtil.format(new Date(this.message.getTimeStamp())));
        }
    }

    @Override
    protected void onUpdateView() {

    }

    @Override
    protected void onViewClick() {
        if (operationMsg == null || message == null) {
            return;
        }

        // The click is reported even when the card has no action or has expired.
        EventReporter.reportClick(1002, message);

        // The read flag is set and persisted only once; later clicks on a read message skip the
        // update.
        if (!message.isRead()) {
            message.setRead(true);
            IMManager.getInstance().updateMessage(message);
        }


        if (TextUtils.isEmpty(operationMsg.action)) {
            return;
        }

        // overTime is in seconds and is turned into milliseconds in long arithmetic, and 0 means
        // no expiry. For example, overTime 1000 expires once the clock passes 1,000,000 ms. An
        // expired card shows a toast and returns before the jump is reported.
        if (operationMsg.overTime != 0 && System.currentTimeMillis() > operationMsg.overTime * 1000L) {
            ToastHelper2.makeText(context, ResourceUtil.getString(R.string.im_over_time_tip), Toast.LENGTH_LONG).show();
            return;
        }
        if (operationMsg.luncherMode == 1) {
            EventBus.getDefault().post(new IMSkipToMainActivityEvent(operationMsg.action));
        } else {
            LocationConfigHolder.openAction(context, operationMsg.action);
        }

        // Reached only after an action was posted or opened, so jump reports count only actual
        // navigations.
        EventReporter.reportJump(message);
    }

    private void bindContent(OperationMsgT2 op) {
        if (titleText != null) {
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
            arrowView.setScaleX(LayoutDirectionUtil.isRtl() ? -1 : 1);
        }

        // This uses the same expiry rule as onViewClick but checks it at bind time. A card that
        // expires while on screen shows no cover until it is bound again, yet a click on it is
        // still refused.
        boolean isOvertime = op.overTime != 0 && System.currentTimeMillis() > op.overTime * 1000L;
        if (overtimeCover != null) {
            overtimeCover.setVisibility(isOvertime ? View.VISIBLE : View.GONE);
        }
        if (overtimeFlag != null) {
            overtimeFlag.setVisibility(isOvertime ? View.VISIBLE : View.GONE);
        }

        // With no image, the whole image area is hidden and the sizing and loading below are
        // skipped.
        if (TextUtils.isEmpty(op.image)) {
            if (imageWrap != null) {
                imageWrap.setVisibility(View.GONE);
            }
            return;
        } else if (imageWrap != null) {
            imageWrap.setVisibility(View.VISIBLE);
        }

        if (imageView == null) {
            return;
        }
        // 图片
        int width = DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(context, 20);
        // 固定长宽
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The image spans the screen width minus 20dp; on a 1080px screen where dp2px(20) gives
        // 60, the width is 1020.
        params.width = width;
        // When both dimensions are known, the height keeps their ratio, so 750x300 gives 1020 *
        // 0.4 = 408. If either is 0, a fixed 710:264 ratio applies with integer division, so 1020
        // * 264 / 710 = 379.
        if (op.imageWidth != 0 && op.imageHeight != 0) {
            params.height = (int) ((float) width * ((float) op.imageHeight / op.imageWidth));
        } else {
            params.height = width * 264 / 710;
        }
        imageView.setLayoutParams(params);
        // The view is reset to the placeholder before the load starts, which replaces any image
        // from an earlier bind.
        imageView.setImageResource(ResourceUtil.getDrawableId(R.drawable.im_nomix_onemessage_imagebg));

        // The suffix check is case-sensitive, so only a lowercase ".gif" goes to loadGif; every
        // other URL uses load.
        if (op.image.endsWith(".gif")) {
            // The listeners are empty, so load results change no state here.
            ImageLoader.getInstance().loadGif(op.image, imageView, new ImageLoadListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Bitmap bitmap) {

                }

                @Override
                public void onFailed() {

                }
            });
        } else {
            ImageLoader.getInstance().load(op.image, imageView, new ImageLoadListener() {
                @Override
                public void onSuccess(@Nullable Bitmap bitmap) {

                }

                @Override
                public void onFailed() {

                }

                @Override
                public void onStart() {

                }
            });
        }
    }

    @Nullable
    private OperationMsgT2 parseOperationMsg(@Nullable IMMessage msg) {
        if (msg == null || TextUtils.isEmpty(msg.getContent())) {
            return null;
        }
        String content = msg.getContent();
        // Content must pass both the type check (1) and the template check (2) before it is parsed
        // into OperationMsgT2; any other value gives null.
        if (Parser.parseType(content) != 1) {
            return null;
        }
        if (Parser.parseTemplate(content) != 2) {
            return null;
        }

        return IMJsonUtil.parseObject(content, OperationMsgT2.class);
    }

}
