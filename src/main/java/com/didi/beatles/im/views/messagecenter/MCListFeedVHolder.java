/*
 * Renders one message-center row for a service session. The row has a header with the peer's name,
 * avatar and last update time, followed by a vertical stack of feed cards. bindSession keeps only
 * feed messages whose JSON content parses as type 1 with template 1 or 2 into an OperationMsgT2,
 * then picks a card style for each and appends it to the container. Expansion flags live in two
 * externally supplied stores, one per session and one per message, so they outlast any single
 * bind. The inner holders read the outer session and listener fields, so bindSession must run
 * before any click or exposure report.
 */
package com.didi.beatles.im.views.messagecenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.beatles.im.IMContextInfoHelper;
import com.didi.beatles.im.access.card.HighlightHelper;
import com.didi.beatles.im.access.msg.OperationMsgT2;
import com.didi.beatles.im.access.utils.Parser;
import com.didi.beatles.im.api.entity.IMHelperBody;
import com.didi.beatles.im.library.R;
import com.didi.beatles.im.manager.IMManager;
import com.didi.beatles.im.module.IMUserInfoCallback;
import com.didi.beatles.im.module.IMUserModel;
import com.didi.beatles.im.module.entity.IMFeedMessage;
import com.didi.beatles.im.module.entity.IMSession;
import com.didi.beatles.im.module.entity.IMUser;
import com.didi.beatles.im.utils.IMJsonUtil;
import com.didi.beatles.im.utils.DisplayUtil;
import com.didi.beatles.im.utils.LayoutDirectionUtil;
import com.didi.beatles.im.utils.TimeUtil;
import com.didi.beatles.im.utils.imageloader.ImageLoadCallback;
import com.didi.beatles.im.utils.imageloader.ImageLoader;
import com.didi.beatles.im.views.feed.IMListTraceVHolder;
import com.didi.beatles.im.views.imageView.IMCircleImageView;

import resource.ResourceUtil;
import tracking.EventTracker;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each bindSession call rebuilds every card view from scratch; only the tabloid card's view is
 * kept and reused across binds of this holder.
 */
public class MCListFeedVHolder extends IMListTraceVHolder {

    /**
     * Host callbacks: onActionClick receives a message and the action URL from its parsed
     * operation, and onMoreClick receives the bound session when the header is tapped.
     */
    public interface FeedActionListener {
        void onActionClick(IMFeedMessage activityMessage, String url);

        void onMoreClick(IMSession session);
    }

    /**
     * Keyed expanded/collapsed flags; this class only calls isExpanded, expand and collapse on
     * them, never clear.
     */
    public interface ExpandStateStore<T> {
        boolean isExpanded(T object);

        void expand(T object);

        void collapse(T object);

        void clear();
    }

    private Activity activity;
    private LinearLayout container;
    private IMCircleImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    private ImageView forbidIcon;

    private View dividerView;

    private IMSession session;
    private TabloidFeedHolder tabloidHolder;
    private FeedActionListener listener;

    /**
     * Per-message flag deciding whether a full card shows its whole text or at most two lines.
     */
    private ExpandStateStore<IMFeedMessage> feedExpandState;
    /**
     * Per-session flag deciding whether cards past the first two are drawn or hidden behind a
     * single "more" row.
     */
    private ExpandStateStore<IMSession> sessionExpandState;

    /**
     * The row layout is inflated without attaching to parent, because the list attaches it;
     * activity is kept so the async user-info callback can skip updates once it is finishing.
     */
    public MCListFeedVHolder(Activity activity, ViewGroup parent, ExpandStateStore<IMSession> sessionExpandState,
                             ExpandStateStore<IMFeedMessage> feedStateStore) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_mc_item_feed, parent, false));
        this.activity = activity;
        this.sessionExpandState = sessionExpandState;
        this.feedExpandState = feedStateStore;
        initView();
    }

    private void initView() {
        container = itemView.findViewById(R.id.mc_feed_item_group);
        avatarView = itemView.findViewById(R.id.mc_feed_avatar);
        nameView = itemView.findViewById(R.id.mc_feed_name);
        timeView = itemView.findViewById(R.id.mc_feed_time);
        forbidIcon =itemView.findViewById(R.id.forbid_iv);
        dividerView = itemView.findViewById(R.id.mc_feed_divider);

        // The header is optional in the layout; without it no header click is wired. The listener
        // reads the session field at click time, so it always reports and forwards the most
        // recently bound session.
        View header = itemView.findViewById(R.id.mc_feed_header);
        if (header != null) {
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.create("ddim_service_convergecard_title_ck")
                            .put("product_id", session.getProductId())
                            .put("no_appid", session.getNoAppId())
                            .report();
                    if (listener != null) {
                        listener.onMoreClick(session);
                    }
                }
            });
        }
    }

    /**
     * messages and operations must be parallel lists of equal size, because operations.get(i) is
     * indexed by the message loop. When the session is expanded, the last flag is true only for
     * the final entry of the sublist passed in.
     */
    private void addMessageViews(int start, List<IMFeedMessage> messages, List<OperationMsgT2> operations) {
        if (sessionExpandState.isExpanded(session)) {
            for (int i = 0; i < messages.size(); i++) {
                addMessageView(start + i, messages.get(i), operations.get(i), i == messages.size() - 1);
            }
        } else {
            container.addView(new MoreFeedHolder().bind(start, messages, operations));
        }
    }

    /**
     * An operation without an action gets the full card with expandable text; one with an action
     * gets the one-line clickable text card that opens it.
     */
    private void addMessageView(int position, IMFeedMessage message, OperationMsgT2 operation, boolean last) {
        if (TextUtils.isEmpty(operation.action)) {
            container.addView(new FullFeedHolder().bind(position, message, operation, last));
        } else {
            container.addView(new TextFeedHolder().bind(position, message, operation, last));
        }
    }

    /**
     * The tabloid holder is created once and its root view is appended again on later binds, which
     * works because bindSession first calls removeAllViews and so detaches it.
     */
    private void addTabloidView(int position, IMFeedMessage message, OperationMsgT2 operation) {
        if (tabloidHolder == null) {
            tabloidHolder = new TabloidFeedHolder();
        }
        container.addView(tabloidHolder.bind(position, message, operation));
    }

    /**
     * Used when no feed message survives the filtering in bindSession.
     */
    private void addEmptyView() {
        container.addView(new EmptyFeedHolder().buildEmptyView());
    }

    /**
     * Counts come from the unfiltered feed list: all messages when the session is expanded,
     * otherwise at most the first two.
     */
    @Override
    public void reportExposure() {
        List<IMFeedMessage> messages = session.getFeedMessages();
        String activityIds = "";
        String msgIds = "";
        if (messages != null) {
            if (!sessionExpandState.isExpanded(session)) {
                // Example: a collapsed session with 5 feed messages reports the first 2; with 1
                // message, min keeps the range at 1.
                messages = messages.subList(0, Math.min(2, messages.size()));
            }
            List<String> activityIdList = new ArrayList<String>(messages.size());
            List<String> msgidList = new ArrayList<String>(messages.size());
            for (IMFeedMessage feed : messages) {
                // Concatenating with "" turns each id into its string form before joining.
                activityIdList.add("" + feed.getActivityId());
                msgidList.add("" + feed.getUniqueMsgId());
            }
            activityIds = listToString(activityIdList);
            msgIds = listToString(msgidList);
        }

        // With a null feed list, both id strings stay empty and the reported count is 0.
        int messagesSize = messages != null ? messages.size() : 0;
        EventTracker.create("ddim_service_convergecard_sw")
                .put("product_id", session.getProductId())
                .put("no_appid", session.getNoAppId())
                .put("activity_id", activityIds)
                .put("uniq_msg_id_list", msgIds)
                .put("service_messages_num", messagesSize)
                .report();
    }

    /**
     * The header is filled only for two-member sessions when a user model exists; otherwise the
     * name, avatar and time keep whatever an earlier bind left there. The time is set at once,
     * while the name and avatar arrive through the callback.
     */
    private void bindHeader() {
        final List<Long> uids = session.getUserIds();
        IMUserInfoCallback listener = new IMUserInfoCallback() {
            @Override
            public void onUserInfoLoaded(@Nullable HashMap<Long, IMUser> users, long[] uids) {
                // Ignore results that belong to a session this holder no longer shows
                if (uids.length == 2 && session.getUserIds().size() == 2 && uids[0] == session.getUserIds().get(0)
                        && uids[1] == session.getUserIds().get(1)
                        && activity != null && !activity.isFinishing()) {
                    // A null user map or a missing peer entry falls back to the default name and
                    // avatar.
                    IMUser user = null;
                    if (users != null) {
                        user = users.get(IMSession.getPeerUid(session.getUserIds()));
                    }
                    if (user == null) {
                        nameView.setText(IMContextInfoHelper.getContext().getString(R.string.bts_im_helper_name_default));
                        avatarView.setImageResource(R.drawable.bts_im_general_default_avatar);
                    } else {
                        // Name and avatar fall back independently, so a user with an avatar but no
                        // nickname gets the default name and the real image.
                        if (!TextUtils.isEmpty(user.getNickName())) {
                            nameView.setText(user.getNickName());
                        } else {
                            nameView.setText(IMContextInfoHelper.getContext().getString(R.string.bts_im_helper_name_default));
                        }

                        if (!TextUtils.isEmpty(user.getAvatarUrl())) {
                            String url = user.getAvatarUrl();
                            ImageLoader.getInstance().load(url,
                                    avatarView, R.drawable.bts_im_general_default_avatar);
                        } else {
                            avatarView.setImageResource(R.drawable.bts_im_general_default_avatar);
                        }
                    }
                }

            }
        };
        IMUserModel model = IMManager.getInstance().getUserModel();
        if (uids.size() == 2 && model != null) {
            model.loadUserInfo(new long[]{uids.get(0), uids.get(1)}, listener, false);
            // getLastUpdateTime is used as epoch milliseconds by Date.
            Date date = new Date(session.getLastUpdateTime());
            timeView.setText(TimeUtil.formatTime(date));
        }
    }

    /**
     * session and listener are stored first because the header callback, the card holders and
     * their click handlers all read them. The container is cleared so cards from the previous bind
     * are dropped before new ones are appended.
     */
    public void bindSession(IMSession session, FeedActionListener listener) {
        this.session = session;
        this.listener = listener;
        bindHeader();
        container.removeAllViews();

        List<IMFeedMessage> messages = null;
        List<OperationMsgT2> operations = null;
        List<IMFeedMessage> originMessages = session.getFeedMessages();
        if (originMessages != null && !originMessages.isEmpty()) {
            messages = new ArrayList<IMFeedMessage>(originMessages.size());
            operations = new ArrayList<OperationMsgT2>(originMessages.size());
            for (IMFeedMessage message : originMessages) {
                String json = message.getContent();
                // Messages are kept only if their content is non-empty, parses as type 1, uses
                // template 1 or 2, and deserializes into an OperationMsgT2. Example: type 1 with
                // template 3 is skipped, while type 1 with template 2 and valid JSON is kept. The
                // message and its operation are appended together so their indices stay aligned.
                if (TextUtils.isEmpty(json) || Parser.parseType(json) != 1) {
                    continue;
                }
                int template = Parser.parseTemplate(json);
                if (template != 1 && template != 2) {
                    continue;
                }
                OperationMsgT2 operation = IMJsonUtil.fromJson(json, OperationMsgT2.class);
                if (operation == null) {
                    continue;
                }

                messages.add(message);
                operations.add(operation);
            }
        }

        // Both a null feed list and a list that filtered down to nothing end here, with the
        // divider shown above a one-line placeholder.
        if (messages == null || messages.isEmpty()) {
            dividerView.setVisibility(View.VISIBLE);
            addEmptyView();
            return;
        }
        // operations is non-null and non-empty here, because messages passed the check above and
        // the two lists grow together.
        OperationMsgT2 operation = operations.get(0);
        // The first message is shown as a large image card when it has both an image and an action
        boolean tabloid = !TextUtils.isEmpty(operation.image)
                && !TextUtils.isEmpty(operation.action);
        // The divider is hidden when an image card leads the row.
        dividerView.setVisibility(tabloid ? View.GONE : View.VISIBLE);

        // Indices 0 and 1 are always drawn, and a tabloid takes index 0. Example: a tabloid plus 4
        // messages draws the tabloid at 0 and a card at 1, then hands indices 2 and 3 to
        // addMessageViews. With no tabloid and 1 message, the card at 0 is marked last and nothing
        // follows.
        int startIndex = 0;
        if (tabloid) {
            startIndex = 1;
            addTabloidView(0, messages.get(0), operations.get(0));
        }
        for (; startIndex < 2 && startIndex < messages.size(); startIndex++) {
            addMessageView(startIndex, messages.get(startIndex), operations.get(startIndex),
                    startIndex == messages.size() - 1);
        }
        // Messages past index 1 are either drawn or hidden behind a "more" row, depending on the
        // session's expand state.
        if (startIndex < messages.size()) {
            addMessageViews(startIndex, messages.subList(startIndex, messages.size()),
                    operations.subList(startIndex, messages.size()));
        }
    }

    /**
     * A full-width image card with a title. Tapping it logs a click, passes the action to the
     * listener and logs an open-url event.
     */
    private class TabloidFeedHolder {
        private IMFeedMessage message;
        private int position;
        private OperationMsgT2 operation;

        /**
         * The container is passed only so the inflated view gets matching layout params; it is not
         * attached here.
         */
        private View rootView = LayoutInflater.from(itemView.getContext())
                .inflate(R.layout.im_mc_item_feed_tabloid, container, false);

        private ImageView imageView;
        private TextView titleView;

        TabloidFeedHolder() {
            imageView = rootView.findViewById(R.id.mc_feed_op_img);
            titleView = rootView.findViewById(R.id.mc_feed_op_txt);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    EventTracker.create("ddim_service_convergecard_ck")
                            .put("product_id", session.getProductId())
                            .put("no_appid", session.getNoAppId())
                            .put("activity_id", message.getActivityId())
                            .put("uniq_msg_id", message.getUniqueMsgId())
                            .put("position", position)
                            .report();

                    // The open-url event is logged only when a listener exists to receive the
                    // action.
                    if (listener != null) {
                        listener.onActionClick(message, operation.action);
                        Map params = new HashMap<String, Object>();
                        params.put("uid", IMContextInfoHelper.getUid());
                        params.put("sid", session.getSessionId());
                        params.put("stype", session.getSessionType());
                        params.put("product", session.getProductId());
                        params.put("uniq_msg_id", message.getUniqueMsgId());
                        params.put("url", operation.action);
                        params.put("valid", 1);
                        IMContextInfoHelper.getAppId();
                        EventTracker.create("tech_pub_ddim_open_url_ck").putAll(params).report();
                    }
                }
            });
        }

        /**
         * position, message and operation are stored for the click handler, which reads them
         * later. The image spans the screen width and its height follows the image's aspect ratio,
         * or 278/750 when either dimension is 0. Example: on a 1080-pixel screen with no
         * dimensions, the height is 278*1080/750 = 400; with a 750x375 image, it is 1080*0.5 =
         * 540.
         */
        View bind(int position, IMFeedMessage message, OperationMsgT2 operation) {
            this.position = position;
            this.message = message;
            this.operation = operation;

            titleView.setText(operation.title);
            int width = DisplayUtil.getScreenWidth(itemView.getContext());
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = width;
            if (operation.imageWidth == 0
                    || operation.imageHeight == 0) {
                params.height = 278 * width / 750;
            } else {
                params.height = (int) (width * ((float) operation.imageHeight / operation.imageWidth));
            }
            imageView.setLayoutParams(params);
            // The placeholder background is set before the async load, so the previous image does
            // not show while the new one loads.
            imageView.setImageResource(ResourceUtil.getDrawableId(R.drawable.im_nomix_onemessage_imagebg));

            // image is non-empty here because bindSession only builds a tabloid when image is set.
            // The ".gif" suffix test is case-sensitive and picks the gif loader; both paths log
            // load failures with the product and URL.
            if (operation.image.endsWith(".gif")) {
                ImageLoader.getInstance().loadGif(operation.image,
                        imageView, new ImageLoadCallback() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(Bitmap bitmap) {
                            }

                            @Override
                            public void onFailed() {
                                EventTracker.create("tech_pub_ddim_service_img_failed")
                                        .put("product", session.getProductId())
                                        .put("url", operation.image)
                                        .put("err_msg", "")
                                        .report();
                            }
                        });
            } else {
                ImageLoader.getInstance().loadImage(
                        operation.image,
                        imageView, new ImageLoadCallback() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(@Nullable Bitmap bitmap) {
                            }

                            @Override
                            public void onFailed() {
                                EventTracker.create("tech_pub_ddim_service_img_failed")
                                        .put("product", session.getProductId())
                                        .put("url", operation.image)
                                        .put("err_msg", "")
                                        .report();
                            }
                        });
            }
            return rootView;
        }
    }

    /**
     * A card with a title and highlight-processed content clamped to two lines, plus a button that
     * toggles between full and clamped text.
     */
    private class FullFeedHolder {
        private IMFeedMessage message;
        private int position;
        private View rootView;
        private TextView titleView;
        private TextView contentView;
        private TextView actionButton;
        private ImageView arrowView;

        private final int maxLines = 2;

        FullFeedHolder() {
            rootView = LayoutInflater.from(itemView.getContext())
                    .inflate(R.layout.im_mc_item_feed_full, container, false);
            titleView = rootView.findViewById(R.id.mc_feed_full_title);
            contentView = rootView.findViewById(R.id.mc_feed_full_content);
            actionButton = rootView.findViewById(R.id.mc_feed_full_btn);
            arrowView = rootView.findViewById(R.id.mc_feed_full_arrow);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    EventTracker.create("ddim_service_convergecard_ck")
                            .put("product_id", session.getProductId())
                            .put("no_appid", session.getNoAppId())
                            .put("activity_id", message.getActivityId())
                            .put("uniq_msg_id", message.getUniqueMsgId())
                            .put("position", position)
                            .report();
                }
            });

            // The event name is chosen from the state before the flip. The flag is then toggled in
            // the shared store and the line limit is re-applied, so the choice survives rebinds.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.create(feedExpandState.isExpanded(message) ? "ddim_service_convergecard_retract_ck"
                            : "ddim_service_convergecard_whole_ck")
                            .put("product_id", session.getProductId())
                            .put("no_appid", session.getNoAppId())
                            .put("activity_id", message.getActivityId())
                            .report();
                    if (feedExpandState.isExpanded(message)) {
                        feedExpandState.collapse(message);
                        updateContent();
                    } else {
                        feedExpandState.expand(message);
                        updateContent();
                    }
                }
            });
        }

        /**
         * Lays out the raw content at screen width minus 40dp, with no extra line spacing, and
         * reports whether it needs more than maxLines lines. Example: a 1080-pixel screen at
         * density 3 gives 1080 - 120 = 960 pixels of width.
         */
        private boolean isOverflowing(String content) {
            int width = DisplayUtil.getScreenWidth(contentView.getContext());
            width = width - DisplayUtil.dip2px(contentView.getContext(), 40.0F);
            StaticLayout layout = new StaticLayout(content, contentView.getPaint(), width,
                    Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
            return layout.getLineCount() > maxLines;
        }

        /**
         * Expanded shows unlimited lines with no ellipsis and the collapse label; collapsed shows
         * two lines ending in an ellipsis and the show-full label.
         */
        private void updateContent() {
            if (feedExpandState.isExpanded(message)) {
                contentView.setMaxLines(Integer.MAX_VALUE);
                contentView.setEllipsize(null);
                actionButton.setText(rootView.getResources().getString(R.string.im_feed_limit_text));
            } else {
                contentView.setMaxLines(maxLines);
                contentView.setEllipsize(TextUtils.TruncateAt.END);
                actionButton.setText(rootView.getResources().getString(R.string.im_feed_full_text));
            }

        }

        View bind(int position, IMFeedMessage message, OperationMsgT2 operation, boolean last) {
            this.position = position;
            this.message = message;

            titleView.setText(operation.title);
            SpannableString span = HighlightHelper.processHighlight(operation.content);
            contentView.setText(span);
            arrowView.setScaleX(LayoutDirectionUtil.isRtl() ? -1f : 1f);
            // Short content is always shown in full, so it is marked expanded and the toggle is hidden
            if (!isOverflowing(operation.content)) {
                feedExpandState.expand(message);
                actionButton.setVisibility(View.GONE);
            } else {
                actionButton.setVisibility(View.VISIBLE);
            }
            // This must follow the overflow check so that the expand written there for short
            // content is applied.
            updateContent();

            return rootView;
        }
    }

    /**
     * One row that stands in for the deferred messages and shows how many there are; tapping it
     * replaces itself with their cards.
     */
    private class MoreFeedHolder implements View.OnClickListener {
        private int startIndex;
        private List<IMFeedMessage> messages;
        private List<OperationMsgT2> operations;
        private View rootView = LayoutInflater.from(itemView.getContext())
                .inflate(R.layout.im_mc_item_feed_more, container, false);
        private TextView moreText;

        MoreFeedHolder() {
            rootView.setOnClickListener(this);
            moreText = rootView.findViewById(R.id.mc_feed_more);
        }

        View bind(int startIndex, List<IMFeedMessage> messages, List<OperationMsgT2> operations) {
            this.startIndex = startIndex;
            this.messages = messages;
            this.operations = operations;
            // Example: 3 deferred messages format "3" into im_feed_more, while exactly 1 uses the
            // singular string.
            if (messages.size() == 1) {
                moreText.setText(itemView.getResources().getString(R.string.im_feed_more_one));
            } else {
                moreText.setText(itemView.getResources().getString(R.string.im_feed_more,
                        String.valueOf(messages.size())));
            }

            return rootView;
        }

        /**
         * The click relies on this row being the container's last child, which holds because
         * addMessageViews is the last step of bindSession. Marking the session expanded first
         * makes the addMessageViews call below draw one card per deferred message, and later
         * rebinds skip this row entirely.
         */
        @Override
        public void onClick(View v) {
            EventTracker.create("ddim_service_convergecard_more_ck")
                    .put("product_id", session.getProductId())
                    .put("no_appid", session.getNoAppId())
                    .report();

            sessionExpandState.expand(session);
            container.removeViewAt(container.getChildCount() - 1);
            addMessageViews(startIndex, messages, operations);
        }
    }

    private class TextFeedHolder {
        private IMFeedMessage message;
        private int position;
        private OperationMsgT2 operation;

        /**
         * Field initializers run in declaration order, so rootView is inflated before textView and
         * arrowView look inside it.
         */
        View rootView = LayoutInflater.from(itemView.getContext())
                .inflate(R.layout.im_mc_item_feed_text, container, false);

        TextView textView = rootView.findViewById(R.id.mc_feed_txt);
        View arrowView = rootView.findViewById(R.id.mc_feed_arrow);

        TextFeedHolder() {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.create("ddim_service_convergecard_ck")
                            .put("product_id", session.getProductId())
                            .put("no_appid", session.getNoAppId())
                            .put("activity_id", message.getActivityId())
                            .put("uniq_msg_id", message.getUniqueMsgId())
                            .put("position", position)
                            .report();
                    if (listener != null) {
                        listener.onActionClick(message, operation.action);
                        Map params = new HashMap<String, Object>();
                        params.put("uid", IMContextInfoHelper.getUid());
                        params.put("sid", session.getSessionId());
                        params.put("stype", session.getSessionType());
                        params.put("product", session.getProductId());
                        params.put("uniq_msg_id", message.getUniqueMsgId());
                        params.put("url", operation.action);
                        params.put("valid", 1);
                        IMContextInfoHelper.getAppId();
                        EventTracker.create("tech_pub_ddim_open_url_ck").putAll(params).report();
                    }
                }
            });
        }

        View bind(int position, IMFeedMessage message, OperationMsgT2 operation, boolean last) {
            this.position = position;
            this.message = message;
            this.operation = operation;
            textView.setText(operation.title);
            // The arrow is mirrored horizontally in right-to-left layouts.
            arrowView.setScaleX(LayoutDirectionUtil.isRtl() ? -1f : 1f);
            return rootView;
        }
    }

    private class EmptyFeedHolder extends TextFeedHolder {
        EmptyFeedHolder() {
            super();
            // Clearing the click listener means the unbound message and operation fields are never
            // read by a click on the placeholder.
            rootView.setOnClickListener(null);
            arrowView.setVisibility(View.GONE);
        }

        View buildEmptyView() {
            String content = null;
            // The placeholder text is the title when the session's last message parses as an
            // IMHelperBody. Otherwise it is the raw last message, or a default string when that
            // message is empty.
            IMHelperBody body = IMJsonUtil.fromJson(session.getLastMessage(), IMHelperBody.class);
            if (body != null) {
                content = body.title;
            } else {
                content = TextUtils.isEmpty(session.getLastMessage()) ? IMContextInfoHelper.getContext().getString(R.string.bts_im_chat_last_msg)
                        : session.getLastMessage();
            }
            textView.setText(content);

            return rootView;
        }
    }

}
