/*
 * Shows a message-settings screen whose single row reports whether system notifications are
 * enabled for the app, and sends the user to the system notification settings when the row is
 * tapped. Callers launch it through startActivity, which puts the page_from extra; initData reads
 * that extra in onActivityCreate before the page-view event is sent with it. Because the user
 * changes the permission outside the app, onResume queries NotificationUtils each time the screen
 * comes back to the front. That query updates both the label and the notificationEnabled field
 * that the click event reports.
 */
package com.didi.beatles.im.views.messagecenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.beatles.im.access.notify.NotificationUtils;
import com.didi.beatles.im.common.IMBaseActivity;
import com.didi.beatles.im.library.R;
import com.didi.beatles.im.utils.IMEdgeToEdgeUtils;
import com.didi.beatles.im.utils.IMLogger;
import com.didi.beatles.im.utils.LayoutDirectionUtil;
import com.didi.beatles.im.utils.LogMessageFormat;
import com.didi.beatles.im.views.titlebar.CommonTitleBar;

import tracker.EventTracker;

public class MCSettingsActivity extends IMBaseActivity implements View.OnClickListener {
    private static final String TAG = "MCSettingsActivity";

    private CommonTitleBar titleBar;
    private View notificationContainer;
    private TextView notificationSwitchView;
    private TextView notificationTitleView;

    /**
     * Last state reported by the notification check. It stays false until the first callback
     * arrives, so a tap before then is logged with enable=0.
     */
    private Boolean notificationEnabled = false;

    // 页面来源
    private int pageFrom = -1;

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Logs the state shown before leaving for system settings. Any change the user makes there is
     * picked up by onResume on return.
     */
    private void onNotificationSwitchClick() {
        EventTracker.event("pub_ddim_setting_newnotice_ck")
                .add("enable", notificationEnabled ? 1 : 0)
                .send();
        NotificationUtils.openNotificationSettings(this);
    }

    /**
     * The result comes through a callback rather than a return value, so the field and the label
     * are both set inside it. Until it fires, the label keeps whatever text it had.
     */
    private void refreshNotificationSwitch() {
        NotificationUtils.isNotificationEnabled(this, new NotificationUtils.OnIMNotificationEnableCallback() {
            @Override
            public void onNotificationEnabled(boolean enable) {
                IMLogger.log(TAG, LogMessageFormat.concat("[onNotificationEnabled] #refreshNotificationSwitch# enable=", enable));
                notificationEnabled = enable;
                notificationSwitchView.setText(enable ?
                        getString(R.string.im_new_msg_notification_open) : getString(R.string.im_new_msg_notification_unopen));
            }
        });
    }

    /**
     * pageFrom stays -1 when there is no intent or it has no page_from extra. The value is sent
     * unchanged as the from field of the page-view event.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            pageFrom = intent.getIntExtra("page_from", -1);
        }
    }

    /**
     * Relies on setContentView having already run, because every lookup here goes through
     * findViewById.
     */
    private void initView() {
        titleBar = findViewById(R.id.settings_title_bar);
        notificationSwitchView = findViewById(R.id.tv_notification_switch);
        notificationTitleView = findViewById(R.id.tv_notification_title);

        // 标题栏设置 - 使用 MC 专用标题栏布局
        titleBar.setCustomLayout(R.layout.im_mc_common_title_bar);
        titleBar.setTitle(this.getString(R.string.im_msg_settings));
        titleBar.setLeftImage(R.drawable.im_titlebar_back_p, this::onBackClick);

        // 根据语言方向翻转箭头
        ImageView arrowView = findViewById(R.id.mc_settings_arrow);
        // The arrow is optional in the layout, hence the null check. In a right-to-left locale,
        // scaleX of -1 mirrors it horizontally.
        if (arrowView != null) {
            int isRTL = LayoutDirectionUtil.isRtl() ? 1 : 0;
            arrowView.setScaleX(isRTL == 1 ? -1f : 1f);
        }

        // 设置内容
        notificationTitleView.setText(this.getString(R.string.im_new_msg_notification_settings));
        // The text and its container both route to onClick, which treats their two ids alike, so a
        // tap anywhere on the row opens settings. The container may be missing from the layout.
        notificationSwitchView.setOnClickListener(this);
        notificationContainer = findViewById(R.id.container_notification);
        if (notificationContainer != null) {
            notificationContainer.setOnClickListener(this);
        }
    }

    /**
     * A non-Activity context such as the application context has no task to join, so
     * FLAG_ACTIVITY_NEW_TASK is added before starting.
     */
    public static void startActivity(Context context, int pageFrom) {
        Intent intent = new Intent(context, MCSettingsActivity.class);
        intent.putExtra("page_from", pageFrom);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Order matters here. The layout is set before initView looks views up, and initData runs
     * before the event so the event carries the real pageFrom.
     */
    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        setContentView(R.layout.im_mc_settings);
        IMEdgeToEdgeUtils.applyWindowInsets(findViewById(R.id.settings_layout));

        initData();
        initView();

        // 页面打点
        EventTracker.event("pub_ddim_setting_sw")
                .add("from", pageFrom)
                .send();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any other view that reaches this listener is ignored.
        if (id == R.id.tv_notification_switch || id == R.id.container_notification) {
            onNotificationSwitchClick();
        }
    }

    /**
     * This also runs right after creation, so the first check happens here, and again whenever the
     * user returns from system settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 刷新通知开关状态
        refreshNotificationSwitch();
    }
}
