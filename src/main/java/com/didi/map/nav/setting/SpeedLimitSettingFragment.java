/*
 * Shows the speed-limit settings: three threshold choices (10, 15 and 25), an over-speed alert
 * switch, and a choice between flashing and no flashing. onViewCreated reads the arguments and the
 * stored SpeedLimitSettings, keeping both a working copy and an initial copy of each value.
 * initView then finds the views, applies the day or night style, shows the initial values and
 * wires the click handlers. Clicks change only the working fields and the views. onDestroyView
 * compares these with the initial copies, writes back only the changed values, and tracks which
 * ones changed as comma-joined codes.
 */
package com.didi.map.nav.setting;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.mapsupport.MapSettingUtils;
import app.mapsupport.NightModeHelper;
import navsetting.SpeedLimitSettings;

import com.didi.map.common.MapEventTracker;
import com.didi.map.nav.R;

import java.util.ArrayList;
import java.util.List;

import navsetting.NavSessionProvider;

public class SpeedLimitSettingFragment extends BaseSettingFragment {

    private View rootView;
    private Context appContext;
    /**
     * The threshold as loaded from settings, which onDestroyView compares against to decide what
     * to save. The default of 15 remains only when no context was available.
     */
    private int initialThreshold = 15;
    private boolean initialAlert = true;
    private boolean initialFlashing = true;
    private TextView thresholdTitle;
    private TextView thresholdDes;
    private TextView threshold1Button;
    private TextView threshold2Button;
    private TextView threshold3Button;
    /**
     * The working threshold. The click handlers only ever set it to 10, 15 or 25.
     */
    private int threshold = 15;
    private TextView limitTitle;
    private TextView limitDes;
    private TextView overSpeedAlertText;
    private ImageView overSpeedSwitch;
    private LinearLayout flashingLayout;
    private TextView overSpeedFlashingText;
    private ImageView flashingImage;
    private LinearLayout noFlashingLayout;
    private ImageView noFlashingImage;
    private ImageView flashingButton;
    private ImageView noFlashingButton;
    private boolean alertEnabled = true;
    private boolean flashingEnabled = true;
    private SpeedLimitSettings settings;
    /**
     * Read from the jump_from_trip argument in onViewCreated.
     */
    protected boolean fromTrip = false;
    /**
     * Stays 0 when the argument is missing, which leads initView to follow the system mode.
     */
    private int mapScheme = 0;

    /**
     * Returns early when this value is already chosen, so repeated taps cause no update.
     */
    private void onThreshold10Click(View v) {
        if (threshold == 10) {
            return;
        }

        threshold = 10;
        updateThresholdSelection(threshold);
        if (mapControls != null && fromTrip) {
            mapControls.setMapType(threshold);
        }
    }

    private void onThreshold15Click(View v) {
        if (threshold == 15) {
            return;
        }

        threshold = 15;
        updateThresholdSelection(threshold);
        if (mapControls != null && fromTrip) {
            mapControls.setMapType(threshold);
        }
    }

    private void onThreshold25Click(View v) {
        if (threshold == 25) {
            return;
        }

        threshold = 25;
        updateThresholdSelection(threshold);
        if (mapControls != null && fromTrip) {
            mapControls.setMapType(threshold);
        }
    }

    /**
     * Flips the switch and stores the new state in alertEnabled in one step.
     */
    private void onAlertSwitchClick(View v) {
        v.setSelected(alertEnabled = !v.isSelected());

        if (mapControls != null) {
            if (fromTrip) {
                mapControls.setRotateGesturesEnabled(alertEnabled);
            }
        }
    }

    /**
     * Must run only after initView has found every view, because each handler touches them.
     */
    private void initListeners() {
        threshold1Button.setOnClickListener(this::onThreshold10Click);
        threshold2Button.setOnClickListener(this::onThreshold15Click);
        threshold3Button.setOnClickListener(this::onThreshold25Click);
        overSpeedSwitch.setOnClickListener(this::onAlertSwitchClick);
        flashingLayout.setOnClickListener(this::onFlashingClick);
        noFlashingLayout.setOnClickListener(this::onNoFlashingClick);
    }

    private void initView(View rootView) {
        this.rootView = rootView;

        thresholdTitle = rootView.findViewById(R.id.threshold_title);
        thresholdDes = rootView.findViewById(R.id.threshold_des);
        threshold1Button = rootView.findViewById(R.id.btn_threshold1);
        threshold2Button = rootView.findViewById(R.id.btn_threshold2);
        threshold3Button = rootView.findViewById(R.id.btn_threshold3);

        limitTitle = rootView.findViewById(R.id.limit_title);
        limitDes = rootView.findViewById(R.id.limit_des);

        overSpeedAlertText = rootView.findViewById(R.id.over_speed_alert_text);
        overSpeedSwitch = rootView.findViewById(R.id.over_speed_alert_switch);

        overSpeedFlashingText = rootView.findViewById(R.id.over_speed_flashing_text);
        flashingImage = rootView.findViewById(R.id.img_flashing);
        noFlashingImage = rootView.findViewById(R.id.img_no_flashing);
        flashingButton = rootView.findViewById(R.id.btn_flashing);
        noFlashingButton = rootView.findViewById(R.id.btn_no_flashing);
        flashingLayout = rootView.findViewById(R.id.layout_flashing);
        noFlashingLayout = rootView.findViewById(R.id.layout_no_flashing);

        MapSettingUtils.applyFontSize(overSpeedAlertText, 8);
        MapSettingUtils.applyFontSize(overSpeedFlashingText, 8);

        // scheme 1 forces day mode, 2 forces night mode, anything else follows the system
        if (mapScheme == 1) {
            applyNightMode(false);
        }
        else if (mapScheme == 2) {
            applyNightMode(true);
        }
        else {
            if (appContext != null) {
                applyNightMode(NightModeHelper.isNightMode(appContext));
            }
        }

        // Shows the loaded values. These equal the working fields here because onViewCreated has
        // just set both.
        updateThresholdSelection(initialThreshold);

        overSpeedSwitch.setSelected(initialAlert);
        flashingButton.setSelected(initialFlashing);
        noFlashingButton.setSelected(!initialFlashing);

        initListeners();
    }

    /**
     * Keeps the two flashing buttons mutually exclusive and records the choice so onDestroyView
     * can save it.
     */
    private void onFlashingClick(View v) {
        flashingEnabled = true;
        flashingButton.setSelected(true);
        noFlashingButton.setSelected(false);
        if (mapControls != null && fromTrip) {
            mapControls.setScrollGesturesEnabled(true);
        }
    }

    private void onNoFlashingClick(View v) {
        flashingEnabled = false;
        flashingButton.setSelected(false);
        noFlashingButton.setSelected(true);
        if (mapControls != null && fromTrip) {
            mapControls.setScrollGesturesEnabled(false);
        }
    }

    /**
     * Selects and bolds exactly one of the three buttons. A value other than 10, 15 or 25 leaves
     * all three unchanged.
     */
    private void updateThresholdSelection(int flag) {
        switch (flag) {
            case 10:
                threshold1Button.setSelected(true);
                threshold2Button.setSelected(false);
                threshold3Button.setSelected(false);
                threshold1Button.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                threshold2Button.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                threshold3Button.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 15:
                threshold1Button.setSelected(false);
                threshold2Button.setSelected(true);
                threshold3Button.setSelected(false);
                threshold1Button.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                threshold2Button.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                threshold3Button.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 25:
                threshold1Button.setSelected(false);
                threshold2Button.setSelected(false);
                threshold3Button.setSelected(true);
                threshold1Button.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                threshold2Button.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                threshold3Button.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
    }

    @Override
    int getTitleRes() {
        return R.string.GDriver_limit_FyyU_KdDn;
    }

    @Override
    void applyNightMode(final boolean nightMode) {
        if (appContext != null) {
            if (mapControls != null && fromTrip) {
                mapControls.setZoomGesturesEnabled(nightMode);
            }

            // Night uses the dark background and the night selectors. The else branch restores the
            // day colours for the same set of views.
            if (nightMode) {
                rootView.setBackgroundColor(appContext.getColor(R.color.map_color_333333));

                ColorStateList textColor = ContextCompat.getColorStateList(appContext, R.color.map_setting_nav_textcolor_selector_night_new);

                thresholdTitle.setTextColor(appContext.getColor(R.color.map_setting_item_text_night));
                thresholdDes.setTextColor(appContext.getColor(R.color.map_setting_item_gray_night));
                threshold1Button.setBackgroundResource(R.drawable.map_setting_nav_textitem_selector_night_new);
                threshold1Button.setTextColor(textColor);
                threshold2Button.setBackgroundResource(R.drawable.map_setting_nav_textitem_selector_night_new);
                threshold2Button.setTextColor(textColor);
                threshold3Button.setBackgroundResource(R.drawable.map_setting_nav_textitem_selector_night_new);
                threshold3Button.setTextColor(textColor);

                limitTitle.setTextColor(appContext.getColor(R.color.map_setting_item_text_night));
                limitDes.setTextColor(appContext.getColor(R.color.map_setting_item_gray_night));
                overSpeedAlertText.setTextColor(appContext.getColor(R.color.map_setting_item_text_night));
                overSpeedSwitch.setImageResource(R.drawable.map_setting_on_off_selected_night_new);

                overSpeedFlashingText.setTextColor(appContext.getColor(R.color.map_setting_item_text_night));
                flashingImage.setImageResource(R.drawable.map_setting_over_speed_flashing_night);
                noFlashingImage.setImageResource(R.drawable.map_setting_over_speed_no_flashing_night);
                flashingButton.setImageResource(R.drawable.map_setting_nav_item_selector_v2_night_new);
                noFlashingButton.setImageResource(R.drawable.map_setting_nav_item_selector_v2_night_new);
            }
            else {
                rootView.setBackgroundColor(appContext.getColor(R.color.map_setting_whilte_bg));

                ColorStateList textColor = ContextCompat.getColorStateList(appContext, R.color.map_setting_nav_textcolor_selector_new);

                thresholdTitle.setTextColor(appContext.getColor(R.color.map_color_0B0B0D));
                thresholdDes.setTextColor(appContext.getColor(R.color.map_setting_item_text_desc));
                threshold1Button.setBackgroundResource(R.drawable.map_setting_nav_textitem_selector_new);
                threshold1Button.setTextColor(textColor);
                threshold2Button.setBackgroundResource(R.drawable.map_setting_nav_textitem_selector_new);
                threshold2Button.setTextColor(textColor);
                threshold3Button.setBackgroundResource(R.drawable.map_setting_nav_textitem_selector_new);
                threshold3Button.setTextColor(textColor);

                limitTitle.setTextColor(appContext.getColor(R.color.map_color_0B0B0D));
                limitDes.setTextColor(appContext.getColor(R.color.map_setting_item_text_desc));
                overSpeedAlertText.setTextColor(appContext.getColor(R.color.map_color_0B0B0D));
                overSpeedSwitch.setImageResource(R.drawable.map_setting_on_off_selected_new);

                overSpeedFlashingText.setTextColor(appContext.getColor(R.color.map_color_0B0B0D));
                flashingImage.setImageResource(R.drawable.map_setting_over_speed_flashing);
                noFlashingImage.setImageResource(R.drawable.map_setting_over_speed_no_flashing);
                flashingButton.setImageResource(R.drawable.map_setting_nav_item_selector_v2_new);
                noFlashingButton.setImageResource(R.drawable.map_setting_nav_item_selector_v2_new);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout. Reading the settings and setting up the views happen in
        // onViewCreated.
        return inflater.inflate(R.layout.map_nav_setting_fragment_speed_limit, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Saves only values that differ from those loaded, adding a code for each: 1 for
        // threshold, 2 for alert, 3 for flashing. For example, changing the threshold from 15 to
        // 25 and turning the alert off gives "1,2". When nothing changed, or settings is null, the
        // list gets "0".
        List<String> allowSource = new ArrayList<String>();
        if (threshold != initialThreshold && settings != null) {
            allowSource.add("1");
            settings.setThreshold(threshold);
        }
        if (alertEnabled != initialAlert && settings != null) {
            allowSource.add("2");
            settings.setAlertEnabled(alertEnabled);
        }
        if (flashingEnabled != initialFlashing && settings != null) {
            allowSource.add("3");
            settings.setFlashingEnabled(flashingEnabled);
        }

        if (allowSource.isEmpty()) {
            allowSource.add("0");
        }

        // Tracking always runs with the current values, even when nothing was saved.
        MapEventTracker.trackSpeedLimitSettings(fromTrip, threshold, alertEnabled, flashingEnabled, String.join(",", allowSource));
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Must be set before initView, which uses it for the system night mode and for the
        // styling.
        appContext = getContext();

        final Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys read as false and 0.
            fromTrip = arguments.getBoolean("jump_from_trip");
            mapScheme = arguments.getInt("current_map_scheme");
        }

        if (appContext != null) {
            settings = NavSessionProvider.getSpeedLimitSettings(appContext.getApplicationContext());
            // Each value goes into both the working field and the initial copy, so a page left
            // untouched saves nothing when destroyed.
            threshold = initialThreshold = settings.getThreshold();
            alertEnabled = initialAlert = settings.isAlertEnabled();
            flashingEnabled = initialFlashing = settings.isFlashingEnabled();
        }

        initView(rootView);
    }
}
