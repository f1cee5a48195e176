/*
 * Shows a dialog from a fixed layout, building its buttons at runtime and adding them to the
 * bottom container. An optional radio row toggles a checked flag. While that flag is false, the
 * first button is greyed and its click callback is not forwarded. The setters share the button
 * fields, so setButtons must come before the color, checked and radio setters. setRadioText must
 * come before setChecked and setIconVisibility, because it looks up the radio image they use.
 */
package com.didiglobal.driver.core.ui.dialog.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didichuxing.driver.sdk.RegionUtils;
import com.didiglobal.driver.core.R;
import com.garvidor.didi.util.DensityUtils;

@Deprecated
class DriverDialogImpl extends Dialog implements DriverDialog {

    /**
     * The constructor's context, used to create buttons and dividers and to read dimensions.
     */
    private Context appContext;

    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;

    private ImageView topImage;
    private ImageView radioImage;

    private TextView titleView;
    private TextView contentTitle;
    private TextView contentView;
    private View iconView;

    private FrameLayout extView;
    private View contentLine;
    private FrameLayout bottomLayout;
    private View contentPadding;
    private View titleContentSpacer;

    /**
     * Starts true, so the first button works when no radio row exists; setRadioText resets it to
     * false.
     */
    private boolean checked = true;

    /**
     * Set by setFirstButtonColor and reapplied to the first button whenever setChecked(true) runs.
     */
    private int checkedColor;


    private DialogDriver.ButtonListener listener;

    DriverDialogImpl(@NonNull Context context) {
        super(context, com.didichuxing.driver.R.style.Dialog);

        // The layout must be set before bindViews, because findViewById searches this content
        // view.
        super.setContentView(R.layout.driver_sdk_base_dialog_layout);

        appContext = context;

        bindViews();
    }

    // Converts absolute LEFT/RIGHT gravity into relative START/END gravity.
    private int toGravity(int gravity) {
        // Since ^ binds tighter than |, LEFT is cleared and then START is added. Example:
        // LEFT|CENTER_VERTICAL (0x13) becomes 0x10, then 0x00800013. CENTER (0x11) matches neither
        // branch and is returned unchanged.
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return gravity ^ Gravity.LEFT | Gravity.START;
        } else if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            return gravity ^ Gravity.RIGHT | Gravity.END;
        }
        return gravity;
    }

    private void addVerticalButtons(LinearLayout buttonContainer) {
        // All buttons share one height and fill the width, stacked top to bottom.
        int height = (int) appContext.getResources().getDimensionPixelSize(com.didiglobal.resource.R.dimen.driver_sdk_dialog_button_height);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER;

        buttonContainer.setOrientation(LinearLayout.VERTICAL);
        // The "brazil" region stacks the buttons in reverse order.
        if (RegionUtils.anyRegionMatches("brazil")) {
            // A divider goes before each later button whenever that button exists, even when no
            // button was added before it.
            if (thirdButton != null) {
                buttonContainer.addView(thirdButton, layoutParams);
            }
            if (secondButton != null) {
                addDivider(buttonContainer, true);
                buttonContainer.addView(secondButton, layoutParams);
            }
            if (firstButton != null) {
                addDivider(buttonContainer, true);
                buttonContainer.addView(firstButton, layoutParams);
            }
        } else {
            if (firstButton != null) {
                buttonContainer.addView(firstButton, layoutParams);
            }
            if (secondButton != null) {
                addDivider(buttonContainer, true);
                buttonContainer.addView(secondButton, layoutParams);
            }
            if (thirdButton != null) {
                addDivider(buttonContainer, true);
                buttonContainer.addView(thirdButton, layoutParams);
            }
        }
    }

    private void addHorizontalButtons(LinearLayout buttonContainer) {
        int height = (int) appContext.getResources().getDimensionPixelSize(com.didiglobal.resource.R.dimen.driver_sdk_dialog_button_height);
        // Width 0 with weight 1 splits the row equally. Buttons go third, second, first from left
        // to right, so the first button ends at the right edge.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, height);
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER;
        buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
        if (thirdButton != null) {
            buttonContainer.addView(thirdButton, layoutParams);
        }
        if (secondButton != null) {
            addDivider(buttonContainer, false);
            buttonContainer.addView(secondButton, layoutParams);
        }

        if (firstButton != null) {
            addDivider(buttonContainer, false);
            buttonContainer.addView(firstButton, layoutParams);
        }
    }

    /**
     * Draws a one-pixel line: full width when vertical is true, full height otherwise.
     */
    private void addDivider(LinearLayout contentLayout, boolean vertical) {
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        vertical ? LinearLayout.LayoutParams.MATCH_PARENT : 1,
                        vertical ? 1 : LinearLayout.LayoutParams.MATCH_PARENT);
        View divider = new View(appContext);

        divider.setBackgroundColor(Color.parseColor("#c8c8c8"));
        contentLayout.addView(divider, layoutParams);

    }

    private Button createButton(String text) {
        // Returns null for null or empty text, and every later step skips a null button, so that
        // button is simply absent.
        if (text == null || text.length() <= 0) {
            return null;
        }
        Button button = new Button(appContext);

        button.setText(Html.fromHtml(text));
        button.setAllCaps(false);
        button.setGravity(Gravity.CENTER);
        button.setIncludeFontPadding(false);
        // The size is given in pixels from a pixel dimension, so it is not scaled a second time.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getResources().getDimensionPixelSize(com.didiglobal.resource.R.dimen.font_size_15));
        button.setBackgroundResource(com.didiglobal.flavor.R.drawable.driver_sdk_dialog_button_selector);

        return button;
    }

    private void bindViews() {
        // radioImage is not bound here; setRadioText looks it up, so it stays null unless a radio
        // row is shown.
        topImage = findViewById(R.id.top_image);
        titleView = findViewById(R.id.driver_dialog_title_txt);
        iconView = findViewById(R.id.driver_dialog_icon);
        contentPadding = findViewById(R.id.content_padding_top);
        titleContentSpacer = findViewById(R.id.between_title_and_content);
        contentTitle = findViewById(R.id.driver_dialog_content_title);
        contentView = findViewById(R.id.driver_dialog_content);
        extView = findViewById(R.id.driver_dialog_ext);
        contentLine = findViewById(R.id.driver_dialog_content_line);
        bottomLayout = findViewById(R.id.driver_dialog_bottom);
    }

    private void setButtonListeners() {
        if (firstButton != null) {
            firstButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first button reports clicks only while checked, so with a radio row the
                    // user must tick it first; the other buttons always report.
                    if (checked && listener != null) {
                        listener.onFirstButtonClick(DriverDialogImpl.this, firstButton);
                    }
                }
            });
        }
        if (secondButton != null) {
            secondButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onSecondButtonClick(DriverDialogImpl.this, secondButton);
                    }
                }
            });
        }
        if (thirdButton != null) {
            thirdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onThirdButtonClick(DriverDialogImpl.this, thirdButton);
                    }
                }
            });
        }
    }

    @Override
    public void showDialog(boolean cancelable) {

        // Skips showing for a finishing activity. Any exception thrown by setCancelable or show is
        // printed and swallowed.
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing())
            return;

        try {
            setCancelable(cancelable);
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setButtons(String firstButtonText, String secondButtonText, String thirdButtonText, boolean isVertical) {
        // Each call adds another container to bottomLayout, so a second call adds a second row of
        // buttons.
        LinearLayout buttonContainer = new LinearLayout(appContext);

        firstButton = createButton(firstButtonText);
        secondButton = createButton(secondButtonText);
        thirdButton = createButton(thirdButtonText);

        if (isVertical) {
            addVerticalButtons(buttonContainer);
        } else {
            addHorizontalButtons(buttonContainer);
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        bottomLayout.addView(buttonContainer, layoutParams);

        // Listeners are attached after the buttons exist; they read the listener field at click
        // time, so setListener may come later.
        setButtonListeners();
    }

    @Override
    public void setIconVisibility(int visibility) {
        // Only affects the radio image, so this does nothing until setRadioText has run.
        if (radioImage == null) {
            return;
        }
        radioImage.setVisibility(visibility);
    }

    @Override
    public void setListener(DialogDriver.ButtonListener listener) {
        this.listener = listener;

    }

    @Override
    public void setContentGravity(int gravity) {
        // Applies the converted gravity to contentView.
        contentView.setGravity(toGravity(gravity));
    }

    @Override
    public void setFirstButtonColor(int color) {
        // Saved even when there is no first button, so setChecked can restore it later.
        checkedColor = color;
        if (firstButton != null) {
            firstButton.setTextColor(color);
        }
    }

    @Override
    public void setSecondButtonColor(int color) {
        if (secondButton != null) {
            secondButton.setTextColor(color);
        }
    }

    @Override
    public void setThirdButtonColor(int color) {
        if (thirdButton != null) {
            thirdButton.setTextColor(color);
        }
    }

    @Override
    public void dismissIfShowing() {
        if (isShowing()) {
            this.dismiss();
        }
    }

    @Override
    public void setContentText(CharSequence text) {
        if (text != null) {
            contentView.setText(text);
            contentView.setVisibility(View.VISIBLE);
            // With no title, the top padding is shown and the title spacer hidden; setTitle always
            // does the reverse, so a title wins whatever the call order.
            if (titleView.getText() == null || titleView.getText().length() <= 0) {

                contentPadding.setVisibility(View.VISIBLE);
                titleContentSpacer.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    @Override
    public void setChecked(boolean checked) {
        // Returns before touching the flag, so without a radio row checked stays true.
        if (radioImage == null) {
            return;
        }
        if (checked) {
            radioImage.setImageResource(R.drawable.driver_dialog_icon_check_box_select);
            // Checked restores the stored color; unchecked greys the first button with #CCCCCC.
            firstButton.setTextColor(checkedColor);
        } else {
            firstButton.setTextColor(Color.parseColor("#CCCCCC"));

            radioImage.setImageResource(R.drawable.driver_dialog_icon_check_box_normal);
        }
        this.checked = checked;
    }

    @Override
    public void setRadioText(CharSequence text) {

        if (text == null) {
            return;
        }
        // A newly shown radio row starts unchecked, and the first button is greyed and gated;
        // DialogDriver.Builder.create then calls setChecked with its default.
        checked = false;
        firstButton.setTextColor(Color.parseColor("#CCCCCC"));
        radioImage = findViewById(R.id.driver_dialog_default_radio_img);
        TextView radioText = findViewById(R.id.driver_dialog_default_radio_text);
        // Only this click area toggles the checked state; clicking the text below reports
        // onRadioClick and leaves the state unchanged.
        findViewById(R.id.driver_dialog_default_radio_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (checked) {
                    setChecked(false);
                } else {
                    setChecked(true);
                }

            }
        });
        radioText.setText(text);
        radioText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRadioClick(DriverDialogImpl.this, radioText);
                }

            }
        });
        // Reveals the radio row and sets the content line's top margin from
        // DensityUtils.dip2px(0.0F).
        findViewById(R.id.driver_dialog_default_radio).setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams line_params = (LinearLayout.LayoutParams) contentLine.getLayoutParams();
        line_params.topMargin = DensityUtils.dip2px(0.0F);
        contentLine.setLayoutParams(line_params);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, after super.onStart, to set the window width; getWindow can return
        // null, so that case is skipped.
        final Window window = getWindow();
        if (window != null) {
            final WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = DensityUtils.getDialogWidth();

            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void setTitle(CharSequence text) {
        // Null or empty text is ignored, leaving the title and spacer as they were.
        if (text == null || text.length() <= 0) {
            return;
        }
        titleView.setText(text);
        titleView.setVisibility(View.VISIBLE);
        titleContentSpacer.setVisibility(View.VISIBLE);
        contentPadding.setVisibility(View.GONE);

    }
}
