/*
 * A vertical settings panel with three text buttons that choose automatic, day or night map
 * colouring. On construction it inflates its layout and may enlarge the heading. It then wires the
 * buttons to itself and marks the button that matches the mode read from the shared setting store.
 * A click maps the button to mode 0, 1 or 2 and goes through setDayNightMode, which writes the
 * store, moves the selection, bolds the selected button and pushes a day or night state to
 * NightModeManager. Boldness is derived from each button's selected state, so selection and
 * typeface are always updated together.
 */
package com.didi.map.nav.setting.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.map.common.apollo.NavSettingOptApollo;
import com.didi.map.nav.R;
import com.didichuxing.nightmode.sdk.NightModeManager;
import com.didichuxing.nightmode.sdk.NightModeState;

import app.mapsupport.MapSettingUtils;

import navsetting.NavSessionProvider;
import navsetting.NavSettingStore;

public class MapColorSchemeView extends LinearLayout implements View.OnClickListener {
    private TextView autoBtn;
    private TextView dayBtn;
    private TextView nightBtn;

    // 0 = auto, 1 = day, 2 = night
    private int dayNightMode = -1;
    /**
     * Obtained from NavSessionProvider; it is read once at construction and written on every
     * accepted mode change.
     */
    private NavSettingStore dayNightStore;

    public MapColorSchemeView(Context context) {
        this(context, null);
    }

    public MapColorSchemeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MapColorSchemeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.map_nav_color_scheme_layout_new, this);
        // The heading is resized only when this flag allows it; otherwise the layout's own text
        // size is kept. The 18dip size is set first, and the view is then passed with 8 to
        // MapSettingUtils.applyFontSize.
        if (NavSettingOptApollo.instance.allow()) {
            TextView tvText = findViewById(R.id.map_color_text);
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            MapSettingUtils.applyFontSize(tvText, 8);
        }

        autoBtn = findViewById(R.id.auto_btn);
        dayBtn = findViewById(R.id.day_btn);
        nightBtn = findViewById(R.id.night_btn);
        autoBtn.setOnClickListener(this);
        dayBtn.setOnClickListener(this);
        nightBtn.setOnClickListener(this);
        dayNightStore = NavSessionProvider.getSettingStore(context);
        // Any stored value other than 0, 1 or 2 leaves all three buttons unselected and at normal
        // weight.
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

    private void updateTypeface() {
        autoBtn.setTypeface(null, autoBtn.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        dayBtn.setTypeface(null, dayBtn.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        nightBtn.setTypeface(null, nightBtn.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
    }

    private void setDayNightMode(int mode) {
        // The guard compares against the field, which starts at -1 and is not filled from the
        // store at construction. So the first click always writes the store and applies night
        // mode, even when it repeats the stored choice. Later clicks on the same button return
        // here.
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
                // Any state other than DAY counts as night. If the lookup throws, isNight stays
                // false and auto falls back to day colouring.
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
        // This runs after the store write and the button update. Any failure from the night-mode
        // SDK is swallowed, so the stored choice and the selection remain even if the colouring is
        // not switched.
        try {
            NightModeManager.getInstance(getContext()).setNightMode(isNight);
        } catch (Throwable e) {}
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity against the three inflated views; clicks from any other
        // view are ignored.
        if (v == autoBtn) {
            setDayNightMode(0);
        } else if (v == dayBtn) {
            setDayNightMode(1);
        } else if (v == nightBtn) {
            setDayNightMode(2);
        }
    }
}
