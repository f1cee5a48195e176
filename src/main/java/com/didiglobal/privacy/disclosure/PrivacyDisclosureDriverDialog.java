/*
 * Shows a permission disclosure dialog. Its layout, button styles and labels come from the config
 * held by LocationConfigHolder, and its description, permission name and icon come from the base
 * class's session. onCreateView inflates the configured layout and binds its views through
 * initViews. onViewCreated then fills them, wires the agree and disagree buttons, slides the
 * content up from below and applies dark colors when the session asks. Each button runs the
 * session callback, dismisses, reports the choice and records a timestamped event, while a missing
 * session dismisses at once.
 */
package com.didiglobal.privacy.disclosure;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class PrivacyDisclosureDriverDialog extends PrivacyDisclosureBaseDialog {

    private View permissionInfo;

    private ImageView permissionIcon;

    private TextView permissionName;

    private View btnPanel;

    /**
     * Dark-mode button backgrounds read from the config in initViews and applied by applyDarkTheme
     * only when both differ from -1.
     */
    private int positiveBgRes;

    private int negativeBgRes;

    /**
     * Looks up every view by id in the inflated layout, so the configured layout must contain all
     * these ids. The buttons get their light-mode background, text color and labels from the
     * config right away, while the dark backgrounds are only stored for later.
     */
    private void initViews(View view, DisclosureConfig config) {
        contentView = view.findViewById(R.id.content);
        titleView = view.findViewById(R.id.title);
        descView = view.findViewById(R.id.desc);
        permissionInfo = view.findViewById(R.id.permission_info);
        permissionIcon = view.findViewById(R.id.permission_icon);
        permissionName = view.findViewById(R.id.permission_name);
        btnPanel = view.findViewById(R.id.btn_panel);

        positiveButton = view.findViewById(R.id.btn_positive);
        positiveButton.setBackgroundResource(config.getPositiveButtonBackground());
        positiveButton.setTextColor(config.getPositiveTextColor());
        positiveButton.setText(config.getAgreeText(getContext()));

        negativeButton = view.findViewById(R.id.btn_negative);
        negativeButton.setBackgroundResource(config.getNegativeButtonBackground());
        negativeButton.setTextColor(config.getNegativeTextColor());
        negativeButton.setText(config.getDisagreeText(getContext()));

        scrollView = view.findViewById(R.id.scroll_view);

        positiveBgRes = config.getDarkPositiveButtonBackground();
        negativeBgRes = config.getDarkNegativeButtonBackground();
    }

    // Pads the root view so the content stays clear of the system bars
    private static WindowInsetsCompat applyInsets(View v, WindowInsetsCompat insets) {
        // The system bars type covers both status and navigation bars, so its top gives the status
        // bar height.
        Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        // Only vertical padding is set, and the bottom takes the larger of the two bottom insets,
        // e.g. 0 and 48 gives 48.
        v.setPadding(
                0,
                Math.max(statusBars.top, 0),
                0,
                Math.max(statusBars.bottom, navBars.bottom)
        );
        // Returning CONSUMED stops the insets from being passed on to child views, so they are not
        // padded a second time.
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Called only from onViewCreated when the session is in dark mode, after initViews, so it
     * overrides the light colors set from the config; the positive button keeps its configured
     * text color.
     */
    protected void applyDarkTheme() {
        titleView.setBackgroundResource(R.drawable.global_privacy_bg_disclosure_driver_dark);
        titleView.setTextColor(getContext().getResources().getColor(R.color.driver_color_common_white));
        permissionInfo.setBackgroundColor(getContext().getResources().getColor(R.color.driver_color_common_bold_black));
        permissionIcon.setColorFilter(getContext().getResources().getColor(R.color.driver_color_common_light_gray));
        permissionName.setTextColor(getContext().getResources().getColor(R.color.driver_color_common_light_gray));
        descView.setTextColor(getContext().getResources().getColor(R.color.driver_color_common_light_gray));
        btnPanel.setBackgroundColor(getContext().getResources().getColor(R.color.driver_color_common_bold_black));
        negativeButton.setTextColor(getContext().getResources().getColor(R.color.driver_color_common_light_gray));
        // -1 means no dark button background is configured
        if (positiveBgRes != -1 && negativeBgRes != -1) {
            // Both backgrounds are replaced together, so if only one is configured both buttons
            // keep their light backgrounds.
            negativeButton.setBackgroundResource(negativeBgRes);
            positiveButton.setBackgroundResource(positiveBgRes);
        }
    }

    /**
     * Forwards the event to DisclosureTracker; being protected, a subclass can change where
     * choices are reported.
     */
    protected void reportChoice(Context context, DisclosureEvent event) {
        DisclosureTracker.track(context, event);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clears the dim flag so the screen behind the window is not darkened.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The config supplies the layout id, so it decides which views initViews finds.
        DisclosureConfig config = LocationConfigHolder.getConfig();
        View view = inflater.inflate(config.getLayoutId(), container, false);
        initViews(view, config);
        // Insets reach the root view through applyInsets whenever the system dispatches them.
        ViewCompat.setOnApplyWindowInsetsListener(view, PrivacyDisclosureDriverDialog::applyInsets);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Without a session there is nothing to show, so the dialog is dismissed at once.
        if (session != null) {
            titleView.setText(R.string.GDriver_popups_Privacy_Statement_trga);
            descView.setText(session.privacyType.getDialogDesc());
            permissionName.setText(session.privacyType.getDialogPermName());
            permissionIcon.setImageResource(session.privacyType.getDialogPermIcon());

            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is read at click time and may be null, in which case only the
                    // dismiss and the reporting run.
                    DisclosureCallback callback = session.callback;

                    if (callback != null) {
                        callback.onPositiveResult(PositiveResultReason.USER_CLICK_AGREE_BTN);
                    }

                    // The callback runs before dismiss, and the reports run after it.
                    dismiss();
                    DisclosureReporter.report(getActivity(), session.privacyType, true);
                    // Time is stored in whole seconds, e.g. 12,345 ms becomes 12; type 1 marks
                    // agree here and type 2 marks disagree below, on the same session event
                    // object.
                    session.event.withTimestamp(System.currentTimeMillis() / 1000).setType(1);
                    reportChoice(getActivity(), session.event);
                }
            });

            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DisclosureCallback callback = session.callback;
                    if (callback != null) {
                        callback.onNegativeResult();
                    }

                    dismiss();
                    DisclosureReporter.report(getActivity(), session.privacyType, false);
                    session.event.withTimestamp(System.currentTimeMillis() / 1000).setType(2);
                    reportChoice(getActivity(), session.event);
                }
            });

            animating = false;
            // Posting waits until the content has been laid out so its measured height is known,
            // since measuring earlier could give 0 and no slide.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    int offsetY = contentView.getMeasuredHeight();
                    // Any running animation is cancelled so a repeated call starts from a clean
                    // offset.
                    contentView.animate().cancel();
                    contentView.setTranslationY(offsetY);
                    // For a measured height of 600 px the content starts at translation 600 and
                    // moves by -600 to 0 over 300 ms, becoming visible as the slide begins.
                    contentView.animate().withStartAction(new Runnable() {
                        @Override
                        public void run() {
                            contentView.setVisibility(View.VISIBLE);
                        }
                    }).translationYBy(-offsetY).setDuration(300).start();
                }
            });

            // Dark colors are applied here, right after the views are filled, without waiting for
            // the posted animation.
            if (session.isDarkMode) {
                applyDarkTheme();
            }
        } else {
            dismiss();
        }
    }
}
