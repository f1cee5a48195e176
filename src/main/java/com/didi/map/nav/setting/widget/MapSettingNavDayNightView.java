/*
 * Offers the navigation day/night choice as three text buttons (automatic, day, night) built from
 * its own layout. Construction reads the stored mode from the session setting store and selects
 * the matching button. Clicks funnel through setDayNightMode, which persists the new mode,
 * reselects and re-bolds the buttons, then tells NightModeManager whether to show night colours.
 * The typeface pass must follow every selection change because boldness comes from each button's
 * selected state.
 */
package com.didi.map.nav.setting.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.map.nav.R;
import com.didichuxing.nightmode.sdk.NightModeManager;
import com.didichuxing.nightmode.sdk.NightModeState;

import navsetting.NavSessionProvider;
import navsetting.NavSettingStore;

public class MapSettingNavDayNightView extends LinearLayout implements View.OnClickListener {

    private TextView autoBtn;
    private TextView dayBtn;
    private TextView nightBtn;
    // 0 = auto, 1 = day, 2 = night
    private int dayNightMode = -1;

    /**
     * Obtained in init from NavSessionProvider and shared by the initial read and every later
     * write.
     */
    private NavSettingStore dayNightStore;

    public MapSettingNavDayNightView(Context context) {
        this(context, null);
    }

    public MapSettingNavDayNightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapSettingNavDayNightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Bold marks the selected button. This is called after each selection change so that weight
     * never disagrees with selection.
     */
    private void updateTypeface() {
        autoBtn.setTypeface(null, autoBtn.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        dayBtn.setTypeface(null, dayBtn.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        nightBtn.setTypeface(null, nightBtn.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.map_nav_day_night_layout_new, this);
        autoBtn = (TextView) findViewById(R.id.map_setting_nav_day_night_mode_auto);
        dayBtn = (TextView) findViewById(R.id.map_setting_nav_day_night_mode_day);
        nightBtn = (TextView) findViewById(R.id.map_setting_nav_day_night_mode_night);
        autoBtn.setOnClickListener(this);
        dayBtn.setOnClickListener(this);
        nightBtn.setOnClickListener(this);
        dayNightStore = NavSessionProvider.getSettingStore(getContext());
        // Only 0, 1 and 2 select a button; any other stored value leaves the row with nothing
        // highlighted.
        int m = dayNightStore.getDayNightMode();
        autoBtn.setSelected(false);
        dayBtn.setSelected(false);
        nightBtn.setSelected(false);
        if (m == 0) {
            autoBtn.setSelected(true);
        } else if (m == 1) {
            dayBtn.setSelected(true);
        } else if (m == 2) {
            nightBtn.setSelected(true);
        }
        updateTypeface();
    }

    private void setDayNightMode(int mode) {
        // The field begins at -1 rather than at the stored mode. For example, with a stored 2, a
        // tap on night still passes this check once and rewrites 2; repeated taps after that
        // return here.
        if (dayNightMode == mode) {
            return;
        }
        dayNightMode = mode;
        dayNightStore.setDayNightMode(dayNightMode);

        autoBtn.setSelected(false);
        dayBtn.setSelected(false);
        nightBtn.setSelected(false);
        boolean isNight = false;
        if (dayNightMode == 0) {
            autoBtn.setSelected(true);
            // in auto mode, follow the current night mode state
            try {
                NightModeState state = NightModeManager.getInstance(getContext()).getState();
                // Auto mirrors the SDK's current state: DAY gives day colours and any other state
                // gives night. A thrown error leaves isNight false.
                isNight = (NightModeState.DAY != state);
            } catch (Throwable e) {}
        } else if (dayNightMode == 1) {
            isNight = false;
            dayBtn.setSelected(true);
        } else if (dayNightMode == 2) {
            isNight = true;
            nightBtn.setSelected(true);
        }
        updateTypeface();
        // Errors from the SDK are ignored, so the stored mode and the button selection stay in
        // place.
        try {
            NightModeManager.getInstance(getContext()).setNightMode(isNight);
        } catch (Throwable e) {}
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by identity against the three inflated buttons; any other view is
        // ignored.
        if (v == autoBtn) {
            setDayNightMode(0);
        } else if (v == dayBtn) {
            setDayNightMode(1);
        } else if (v == nightBtn) {
            setDayNightMode(2);
        }
    }
}
