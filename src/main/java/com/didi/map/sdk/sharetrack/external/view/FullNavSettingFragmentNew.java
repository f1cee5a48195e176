/*
 * Shows a bottom-sheet dialog of navigation settings (voice, map colour mode, traffic bar, a
 * speed-limit entry and a list of navigation apps) and saves the choices when it closes. onCreate
 * reads the stored values into working fields and into initial copies. Clicks only change the
 * working fields and repaint the highlight. onDismiss calls saveSettings, which writes the values
 * back, shows a toast if any of them differs from its initial copy, and sends tracking events. A
 * flag read once per instance picks one of two layouts, a three-way voice-mode row or a single
 * voice on/off switch, and the views of the unused layout stay null.
 */
package com.didi.map.sdk.sharetrack.external.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import mapconfig.Flags;
import logging.TrackLogger;
import app.mapsupport.MapSettingUtils;
import app.navigation.NavItem;
import app.route2.NavOptionBuilder;
import app.settings.NavCapability;
import trackparam.TrackParamProvider;

import com.didi.map.common.MapEventTracker;
import com.didi.map.common.apollo.NavSettingOptApollo;
import com.didi.map.common.apollo.OverspeedReminderApollo;
import com.didi.map.nav.list.widget.NavListView;
import com.didi.map.sdk.sharetrack.R;
import com.didi.map.sdk.sharetrack.trace.NavTracer;
import com.didi.map.sdk.sharetrack.util.ShareTrackUtils;
import com.didi.map.widget.RedPointTextView;
import com.didichuxing.nightmode.sdk.NightModeManager;
import com.didichuxing.nightmode.sdk.NightModeState;

import navsetting.NavSessionProvider;
import navsetting.NavSettingStore;
import navsetting.SpeedLimitSettings;

import java.util.List;

public class FullNavSettingFragmentNew extends DialogFragment {

    /**
     * Both flags are read once when the instance is built, so they stay fixed for this dialog's
     * lifetime. The speed-limit panel appears only when hasSpeedLimit and isNewNavUi are both
     * true.
     */
    private final boolean hasSpeedLimit = OverspeedReminderApollo.instance.isRemindActive(true);
    private final boolean isNewNavUi = NavSettingOptApollo.instance.allow();

    private View mainContainer;
    private ImageView closeButton;
    private TextView settingTitle;

    private TextView voiceTitle;
    private ImageView voiceSwitch;

    private RedPointTextView voiceModeTitle;
    private TextView voiceModeOne;
    private TextView voiceModeTwo;
    private TextView voiceModeThree;

    private TextView colorTitle;
    private TextView colorAutoView;
    private TextView colorDayView;
    private TextView colorNightView;

    private RelativeLayout statusBarPanel;
    private TextView trafficBarTitle;
    private ImageView statusBarSwitch;

    private RelativeLayout speedLimitPanel;
    private RedPointTextView speedLimitTitle;
    private ImageView speedLimitArrow;

    private TextView thirdPartyTitle;
    private NavListView navListView;

    private NavSettingStore settingStore;
    private SpeedLimitSettings navCallback;

    private boolean voiceEnabled = false;
    /**
     * Voice mode values are 3, 2 and 1 for the first, second and third buttons; 3 is the default
     * until onCreate loads the stored value.
     */
    private int voiceMode = 3;
    /**
     * Colour mode 0 follows the night-mode manager's own state, 1 forces day and 2 forces night,
     * as applied in saveSettings.
     */
    private int colorMode = 0;
    /**
     * The initial* copies hold what onCreate loaded and are compared with the working fields on
     * dismiss to decide the toast and the tracking events.
     */
    private boolean initialVoiceEnabled = false;
    private int initialVoiceMode = 3;
    private int initialColorMode = 0;
    private boolean trafficBarVisible = false;
    private boolean initialTrafficBarVisible = false;
    private boolean nightMode = false;

    /**
     * Only the working value and the highlight change here; the store is written when the dialog
     * is dismissed.
     */
    private void onColorAutoClick(View v) {
        colorMode = 0;
        updateColorModeViews();
    }

    private void onColorDayClick(View v) {
        colorMode = 1;
        updateColorModeViews();
    }

    private void onColorNightClick(View v) {
        colorMode = 2;
        updateColorModeViews();
    }

    /**
     * Clears the speed-limit red point through the callback, so it stays hidden next time, then
     * closes the dialog, which saves the other settings through onDismiss.
     */
    private void onSpeedLimitPanelClick(View v) {
        if (navCallback != null) {
            navCallback.setSpeedLimitRedPointVisible(false);
        }
        dismissIfAttached();
    }

    /**
     * Caps the new layout's height at 80% of the screen; for example, a 2000 px screen gives
     * maxHeight 1600, so a container measured at 1800 is set to 1600 and one at 1200 is left
     * alone.
     */
    private void limitDialogHeight(View view) {
        if (getContext() == null) {
            return;
        }
        int maxHeight = (int) (ShareTrackUtils.getScreenHeight(getContext())
                * 0.8);
        // The container's height is only known after layout, so the check waits for a global
        // layout pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first so the cap runs once; setLayoutParams
                        // triggers another layout, which would otherwise call back again.
                        view.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        if (mainContainer.getHeight() > maxHeight) {
                            ViewGroup.LayoutParams layoutParams = mainContainer.getLayoutParams();
                            layoutParams.height = maxHeight;
                            mainContainer.setLayoutParams(layoutParams);
                        }
                    }
                });
    }

    /**
     * 选择语音模式的逻辑
     * 点击语音模式按钮的时候不进行dismiss。
     */
    private void selectVoiceMode(int voiceMode) {
        // Does not dismiss, and the mode reaches the store only in saveSettings. Picking any
        // button, even the current one, hides the red point on screen and turns it off in the
        // callback.
        this.voiceMode = voiceMode;
        updateVoiceModeViews();
        voiceModeTitle.setRedPointVisible(false);
        if (navCallback != null) {
            navCallback.setVoiceModeRedPointVisible(false);
        }
    }

    /**
     * Must run after initView, which assigns these views. Views that belong only to the unused
     * layout are null, hence the checks; closeButton, statusBarSwitch, the colour views and
     * navListView are looked up for both layouts and are bound without checks.
     */
    private void initListeners() {
        closeButton.setOnClickListener(this::onCloseClick);
        if (voiceSwitch != null) {
            voiceSwitch.setOnClickListener(this::onVoiceSwitchClick);
        }
        if (voiceModeOne != null) {
            voiceModeOne.setOnClickListener(this::onVoiceModeOneClick);
        }
        if (voiceModeTwo != null) {
            voiceModeTwo.setOnClickListener(this::onVoiceModeTwoClick);
        }
        if (voiceModeThree != null) {
            voiceModeThree.setOnClickListener(this::onVoiceModeThreeClick);
        }
        statusBarSwitch.setOnClickListener(this::onStatusBarSwitchClick);
        colorAutoView.setOnClickListener(this::onColorAutoClick);
        colorDayView.setOnClickListener(this::onColorDayClick);
        colorNightView.setOnClickListener(this::onColorNightClick);
        if (speedLimitPanel != null) {
            speedLimitPanel.setOnClickListener(this::onSpeedLimitPanelClick);
        }
        navListView.setOnItemClickListener(this::onNavItemClick);
    }

    private void initView(View rootView) {
        mainContainer = rootView.findViewById(R.id.maprouter_nav_full_main_container);
        closeButton = rootView.findViewById(R.id.maprouter_nav_full_close_btn);
        settingTitle = rootView.findViewById(R.id.maprouter_nav_full_setting_title);
        // New layout: the voice-mode container is made visible, and the title and three buttons
        // get labels chosen by the brand flag.
        if (isNewNavUi) {
            rootView.findViewById(R.id.maprouter_nav_full_voice_mode_container)
                    .setVisibility(View.VISIBLE);
            voiceModeTitle = rootView.findViewById(R.id.maprouter_nav_full_voice_mode_title);
            voiceModeOne = rootView.findViewById(R.id.maprouter_nav_full_voice_mode_1);
            voiceModeTwo = rootView.findViewById(R.id.maprouter_nav_full_voice_mode_2);
            voiceModeThree = rootView.findViewById(R.id.maprouter_nav_full_voice_mode_3);
            voiceModeTitle.setTextViewFont(8);
            // The red point shows by default when no callback is available.
            voiceModeTitle.setRedPointVisible(
                    navCallback == null || navCallback.isVoiceModeRedPointVisible());
            boolean isDidi = Flags.isDidi();
            voiceModeTitle.setText(
                    isDidi ? R.string.GDriver_didi_kRVL_FLpv
                            : R.string.GDriver_google_XfOn_ZEml);
            voiceModeOne.setText(
                    isDidi ? R.string.GDriver_didi_olpG_AqOc
                            : R.string.GDriver_google_kxXr_PLKY);
            voiceModeTwo.setText(
                    isDidi ? R.string.GDriver_didi_RcfL_iWHv
                            : R.string.GDriver_google_lqJQ_zzWv);
            voiceModeThree.setText(
                    isDidi ? R.string.GDriver_didi_hyHd_LPdt
                            : R.string.GDriver_google_EwmO_vqqn);
        } else {
            // Old layout: a single on/off switch whose image reflects the voiceEnabled value
            // loaded in onCreate.
            voiceTitle = rootView.findViewById(R.id.maprouter_nav_full_setting_voice_title);
            voiceSwitch = rootView.findViewById(R.id.maprouter_nav_full_voice);
            MapSettingUtils.applyFontSize(voiceTitle, 8);
            voiceSwitch.setImageResource(
                    voiceEnabled ? R.drawable.map_setting_switch_on_new
                            : R.drawable.map_setting_switch_off_new);
        }

        colorTitle = rootView.findViewById(R.id.maprouter_nav_full_setting_color_title);
        colorAutoView = rootView.findViewById(R.id.maprouter_nav_full_setting_color_auto);
        colorDayView = rootView.findViewById(R.id.maprouter_nav_full_setting_color_day);
        colorNightView = rootView.findViewById(R.id.maprouter_nav_full_setting_color_night);
        MapSettingUtils.applyFontSize(colorTitle, 8);

        statusBarPanel = rootView.findViewById(R.id.maprouter_nav_full_setting_status_bar_panel);
        trafficBarTitle = rootView.findViewById(R.id.maprouter_nav_full_setting_traffic_bar_title);
        statusBarSwitch = rootView.findViewById(R.id.maprouter_nav_full_setting_status_bar_switch);
        // With the new layout but no speed-limit feature, the panel stays hidden and its red-point
        // flag is turned off in the callback.
        if (isNewNavUi && hasSpeedLimit) {
            speedLimitPanel = rootView.findViewById(
                    R.id.maprouter_nav_full_setting_speed_limit_panel);
            speedLimitTitle = rootView.findViewById(
                    R.id.maprouter_nav_full_setting_speed_limit_title);
            speedLimitArrow = rootView.findViewById(
                    R.id.maprouter_nav_full_setting_speed_limit_arrow);
            speedLimitTitle.setTextViewFont(8);
            speedLimitTitle.setRedPointVisible(
                    navCallback == null || navCallback.isSpeedLimitRedPointVisible());
            speedLimitPanel.setVisibility(View.VISIBLE);
        } else if (isNewNavUi) {
            if (navCallback != null) {
                navCallback.setSpeedLimitRedPointVisible(false);
            }
        }
        thirdPartyTitle = rootView.findViewById(
                R.id.maprouter_nav_full_third_party_title);
        navListView = rootView.findViewById(R.id.maprouter_nav_full_setting_nav_list);

        if (isNewNavUi) {
            navListView.setScrollingEnabled(false);
        }

        // The switch's selected state picks its on or off drawable. The whole panel shows only
        // when a traffic bar or status bar is supported.
        statusBarSwitch.setSelected(trafficBarVisible);
        if (shouldShowTrafficBar()) {
            statusBarPanel.setVisibility(View.VISIBLE);
        } else {
            statusBarPanel.setVisibility(View.GONE);
        }
        MapSettingUtils.applyFontSize(trafficBarTitle, 8);
        // 需要高亮当前语音模式
        updateVoiceModeViews();
        updateColorModeViews();
        // Fills the nav-app list; its clicks go to onNavItemClick.
        List<NavItem> navList = NavOptionBuilder.buildNavList(requireActivity(), false);
        navListView.setNavItems(navList, "", false);

        // Applies the day theme unless nightMode is true; for the old layout applyNightMode
        // returns at once.
        applyNightMode(nightMode);
    }

    /**
     * Skips the call once the fragment has left its activity. dismissAllowingStateLoss avoids the
     * exception a plain dismiss throws after state has been saved.
     */
    private void dismissIfAttached() {
        if (getActivity() == null) {
            return;
        }
        dismissAllowingStateLoss();
    }

    private boolean shouldShowTrafficBar() {
        return NavCapability.supportsTrafficBar() || NavCapability.supportsStatusBar();
    }

    /**
     * The close button, the back key and an outside touch all end in onDismiss, so every route
     * saves the settings.
     */
    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * 语音开关点击的逻辑
     */
    private void onVoiceSwitchClick(View view) {
        // Only the working flag flips; the store is written on dismiss. The click event reports 0
        // when the switch is now on and 1 when it is off.
        voiceEnabled = !voiceEnabled;
        voiceSwitch.setImageResource(voiceEnabled
                ? R.drawable.map_setting_switch_on_new
                : R.drawable.map_setting_switch_off_new);
        NavTracer.reportNaviVoiceClick(0, voiceEnabled ? 0 : 1);
    }

    /**
     * Buttons map in reverse order: first to 3, second to 2, third to 1, matching the cases in
     * updateVoiceModeViews.
     */
    private void onVoiceModeOneClick(View view) {
        selectVoiceMode(3);
    }

    private void onVoiceModeTwoClick(View view) {
        selectVoiceMode(2);
    }

    private void onVoiceModeThreeClick(View view) {
        selectVoiceMode(1);
    }

    /**
     * The value reaches the store only on dismiss; the selected state swaps the switch drawable.
     */
    private void onStatusBarSwitchClick(View view) {
        trafficBarVisible = !trafficBarVisible;
        statusBarSwitch.setSelected(trafficBarVisible);
    }

    /**
     * A null item or a detached fragment is ignored. An app that is not installed shows a toast
     * and keeps the dialog open. Any other pick closes the dialog, which saves the settings.
     */
    public void onNavItemClick(NavItem item, int position) {
        if (item == null || getActivity() == null) {
            return;
        }
        if (!item.isInstalled()) {
            Toast.makeText(getActivity(), R.string.GDriver_prompt_rSfM_IvKE,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a context, the store and callback stay null, and saveSettings later returns
        // without writing anything.
        if (getContext() == null) {
            return;
        }
        settingStore = NavSessionProvider.getSettingStore(getContext().getApplicationContext());
        navCallback = NavSessionProvider.getSpeedLimitSettings(getContext().getApplicationContext());
        // Only one voice setting is loaded per layout: the mode for the new one, the on/off flag
        // for the old one. The other keeps its field default, and its initial copy equals it, so
        // it never counts as changed.
        if (isNewNavUi) {
            if (navCallback != null) {
                voiceMode = navCallback.getVoiceMode();
                initialVoiceMode = voiceMode;
            }
        } else {
            voiceEnabled = settingStore.isVoiceEnabled();
            initialVoiceEnabled = voiceEnabled;
        }

        colorMode = settingStore.getMapColorMode();
        initialColorMode = colorMode;
        nightMode = colorMode == 2 || (colorMode == 0
                && NightModeManager.getInstance(getContext().getApplicationContext())
                        .getNightModeState() == NightModeState.NIGHT);

        trafficBarVisible = settingStore.isTrafficBarVisible();
        initialTrafficBarVisible = settingStore.isTrafficBarVisible();

        TrackLogger.log("GoogleFull", "init voice enable: " + voiceEnabled
                + " map color: " + colorMode
                + " should show traffic bar: " + trafficBarVisible);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return null;
        }
        Dialog dialog = new Dialog(getActivity(), R.style.BottomFragmentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is chosen by the same flag that initView checks, so the ids it looks up match
        // the inflated layout.
        View rootView = getActivity().getLayoutInflater().inflate(
                isNewNavUi ? R.layout.maprouter_full_nav_setting_layout_v3
                        : R.layout.maprouter_full_nav_setting_layout_v2_new, null);
        // initView must come before initListeners, which binds the views initView assigns.
        initView(rootView);
        initListeners();
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window == null) {
            return dialog;
        }
        // Bottom-anchored, full width and wrap-content height. The transparent window background
        // lets the layout's own background drawable show through.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(layoutParams);
        // Only the new layout gets the 80% height cap.
        if (isNewNavUi) {
            limitDialogHeight(rootView);
        }
        return dialog;
    }

    private void updateVoiceModeViews() {
        if (!isNewNavUi) {
            return;
        }
        // The selected state plus a bold typeface mark the active button. A value outside 1 to 3
        // leaves the previous highlight as it was.
        switch (voiceMode) {
            case 3: {
                voiceModeOne.setSelected(true);
                voiceModeTwo.setSelected(false);
                voiceModeThree.setSelected(false);
                voiceModeOne.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                voiceModeTwo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                voiceModeThree.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            }
            case 2: {
                voiceModeTwo.setSelected(true);
                voiceModeOne.setSelected(false);
                voiceModeThree.setSelected(false);
                voiceModeTwo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                voiceModeOne.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                voiceModeThree.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            }
            case 1: {
                voiceModeThree.setSelected(true);
                voiceModeOne.setSelected(false);
                voiceModeTwo.setSelected(false);
                voiceModeThree.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                voiceModeOne.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                voiceModeTwo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            }
        }
    }

    private void updateColorModeViews() {
        // Same pattern for colour: 0 highlights auto, 1 day and 2 night; any other value changes
        // nothing.
        switch (colorMode) {
            case 0:
                colorAutoView.setSelected(true);
                colorDayView.setSelected(false);
                colorNightView.setSelected(false);
                colorAutoView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorDayView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                colorNightView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 1:
                colorAutoView.setSelected(false);
                colorDayView.setSelected(true);
                colorNightView.setSelected(false);
                colorAutoView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                colorDayView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorNightView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 2:
                colorAutoView.setSelected(false);
                colorDayView.setSelected(false);
                colorNightView.setSelected(true);
                colorAutoView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                colorDayView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                colorNightView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
    }

    private void saveSettings() {
        // If the context, store or callback is missing, nothing is written and no toast or event
        // is sent, so this session's edits are not kept.
        if (getContext() == null
                || settingStore == null
                || navCallback == null) {
            return;
        }
        // 统一设置语音的关闭与开启
        if (isNewNavUi) {
            // Writes whichever voice setting the current layout offered.
            navCallback.setVoiceMode(voiceMode);
        } else {
            settingStore.setVoiceEnabled(voiceEnabled);
        }

        settingStore.setMapColorMode(colorMode);
        settingStore.setTrafficBarVisible(trafficBarVisible);
        // A fixed mode turns night on exactly when colorMode is 2, so 1 turns it off. Mode 0
        // re-applies the manager's own state, setting night only if it reports NIGHT.
        if (colorMode != 0) {
            NightModeManager.getInstance(getContext().getApplicationContext())
                    .setNightMode(colorMode == 2);
        } else {
            NightModeManager nightModeManager =
                    NightModeManager.getInstance(getContext().getApplicationContext());
            nightModeManager.setNightMode(
                    nightModeManager.getNightModeState() == NightModeState.NIGHT);
        }
        // One toast if any of the four settings differs from what onCreate loaded.
        // isVoiceEnabledChanged is always false with the new layout, because the switch is never
        // bound there, and isVoiceModeChanged is false with the old one.
        if (isVoiceEnabledChanged()
                || isVoiceModeChanged()
                || initialColorMode != colorMode
                || initialTrafficBarVisible != trafficBarVisible) {
            Toast.makeText(getContext(), R.string.GDriver_NavigationSetting_Setup_successfully_RuBq,
                    Toast.LENGTH_SHORT).show();
        }
        if (isVoiceEnabledChanged()) {
            sendVoiceSwitch(voiceEnabled);
        }
        // With the new layout, the voice-mode event fires on every dismiss, with a flag telling
        // whether the mode changed. The colour event fires only on a change.
        if (isNewNavUi) {
            MapEventTracker.trackVoiceModeSettings(voiceMode, isVoiceModeChanged());
        }
        if (isColorModeChanged()) {
            MapEventTracker.trackNightModeChange(colorMode, 2);
        }
    }

    /**
     * Rethemes only the new layout. Every view used below is assigned by initView for that layout,
     * and the speed-limit views only when hasSpeedLimit, which matches the guard further down.
     */
    private void applyNightMode(boolean nightMode) {
        if (!isNewNavUi || getContext() == null) {
            return;
        }
        Context context = getContext();
        mainContainer.setBackgroundResource(nightMode
                ? R.drawable.maprouter_nav_full_screen_bottom_bg_night_new
                : R.drawable.maprouter_nav_full_screen_bottom_bg_day_new);
        int nightTextColor = context.getColor(R.color.map_setting_item_text_night);
        int dayTextColor = context.getColor(R.color.map_color_0B0B0D);

        closeButton.setImageResource(nightMode
                ? R.drawable.maprouter_full_nav_setting_close_night_selected
                : R.drawable.maprouter_full_nav_setting_close_selected);
        settingTitle.setTextColor(nightMode
                ? nightTextColor : dayTextColor);
        voiceModeTitle.setNightTheme(nightMode);

        // All six option buttons share one background selector and one text-colour state list. The
        // selected state set by updateVoiceModeViews and updateColorModeViews then picks the
        // highlighted look.
        int setting_item_bg = nightMode
                ? R.drawable.map_setting_nav_textitem_selector_night_new
                : R.drawable.map_setting_nav_textitem_selector_new;
        ColorStateList color_state_list = ContextCompat.getColorStateList(context,
                nightMode
                        ? R.color.map_setting_nav_textcolor_selector_night_new
                        : R.color.map_setting_nav_textcolor_selector_new);

        voiceModeOne.setBackgroundResource(setting_item_bg);
        voiceModeOne.setTextColor(color_state_list);

        voiceModeTwo.setBackgroundResource(setting_item_bg);
        voiceModeTwo.setTextColor(color_state_list);

        voiceModeThree.setBackgroundResource(setting_item_bg);
        voiceModeThree.setTextColor(color_state_list);

        trafficBarTitle.setTextColor(nightMode
                ? nightTextColor : dayTextColor);

        colorAutoView.setBackgroundResource(setting_item_bg);
        colorAutoView.setTextColor(color_state_list);

        colorDayView.setBackgroundResource(setting_item_bg);
        colorDayView.setTextColor(color_state_list);

        colorNightView.setBackgroundResource(setting_item_bg);
        colorNightView.setTextColor(color_state_list);


        colorTitle.setTextColor(nightMode
                ? nightTextColor : dayTextColor);

        statusBarSwitch.setImageResource(nightMode
                ? R.drawable.map_setting_on_off_selected_night_new
                : R.drawable.map_setting_on_off_selected_new);

        if (hasSpeedLimit) {
            speedLimitTitle.setNightTheme(nightMode);
            speedLimitArrow.setImageResource(nightMode
                    ? R.drawable.map_setting_arrow_selector_night_new
                    : R.drawable.map_setting_arrow_selector_new);
        }

        thirdPartyTitle.setTextColor(nightMode ? nightTextColor : dayTextColor);
        navListView.setNightMode(nightMode);
    }

    private boolean isVoiceEnabledChanged() {
        // Compares with the copy taken in onCreate.
        return initialVoiceEnabled != voiceEnabled;
    }

    private boolean isVoiceModeChanged() {
        // Checks the flag so the old layout, which never loads a mode, reports no change.
        return isNewNavUi && initialVoiceMode != voiceMode;
    }

    private boolean isColorModeChanged() {
        return initialColorMode != colorMode;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first, then the save. Every dismissal writes the settings, whether it comes
        // from the close button, the back key, an outside touch, a list item or the speed-limit
        // panel.
        super.onDismiss(dialog);
        saveSettings();
    }

    /**
     * 发送语音开关变化埋点
     */
    private void sendVoiceSwitch(boolean voiceEnabled) {
        // Sends the new on/off value with event type 1 and with parameters gathered from the
        // current context.
        MapEventTracker.trackVoiceSwitch(1, voiceEnabled,
                new TrackParamProvider(getContext()).getParam());
    }
}
