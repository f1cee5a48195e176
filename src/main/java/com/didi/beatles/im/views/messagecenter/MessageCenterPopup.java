/*
 * Builds and shows a dropdown menu below an anchor, with optional list/card rows and an optional
 * settings row, and reports choices through PopupActionCallback. showMenu inflates a fresh layout
 * and PopupWindow on each call, wires up the rows, then positions the window. The anchorView given
 * to the constructor works as a tap-to-close layer: it is shown while the popup is up, and it is
 * hidden with its click listener removed when the popup is dismissed by any path. Every row click
 * dismisses the popup before it invokes the callback.
 */
package com.didi.beatles.im.views.messagecenter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.didi.beatles.im.library.R;
import com.didi.beatles.im.utils.LayoutDirectionUtil;

class MessageCenterPopup {

    /**
     * onListCardSelected receives true from the card row and false from the list row.
     * onSettingsClick fires from the settings text.
     */
    interface PopupActionCallback {
        void onListCardSelected(boolean isCardSelected);

        void onSettingsClick();
    }

    private final Activity activity;
    /**
     * This overlay view is separate from the anchor passed to showMenu. When it is null, no
     * overlay is shown or cleared.
     */
    @Nullable
    private final View anchorView;

    MessageCenterPopup(Activity activity, @Nullable View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    /**
     * A null anchor returns before anything is inflated. A null callback still lets each row
     * dismiss the popup.
     */
    void showMenu(View anchor, boolean showListCardMenu, boolean isCardSelected,
                  boolean showSettingsMenu, @Nullable PopupActionCallback callback) {
        if (anchor == null) {
            return;
        }

        // Inflating against the root view with attachToRoot false lets the XML root's layout
        // params resolve without adding the view to the hierarchy.
        View popupView = LayoutInflater.from(activity)
                .inflate(R.layout.im_mc_menu_popup, (ViewGroup) anchor.getRootView(), false);
        PopupWindow popupWindow = createPopupWindow(popupView);

        bindDismissListener(popupWindow);
        bindListCardRows(popupView, popupWindow, showListCardMenu, isCardSelected, callback);
        bindSettingsRow(popupView, popupWindow, showSettingsMenu, callback);
        showAnchored(anchor, popupView, popupWindow);
    }

    private PopupWindow createPopupWindow(View popupView) {
        // The final true makes the window focusable, so a back press closes it before it reaches
        // the activity.
        PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // The fully transparent background drawable leaves the popup layout's own visuals
        // unchanged while giving the window the background that outside-touch dismissal uses.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        return popupWindow;
    }

    private void bindDismissListener(PopupWindow popupWindow) {
        if (anchorView != null) {
            anchorView.setVisibility(View.VISIBLE);
            anchorView.setOnClickListener(v -> popupWindow.dismiss());
        }
        // Runs on every dismissal, whether from a row, the overlay, an outside touch or back, so
        // the overlay is always put away.
        popupWindow.setOnDismissListener(() -> {
            if (anchorView != null) {
                anchorView.setVisibility(View.GONE);
                anchorView.setOnClickListener(null);
            }
        });
    }

    private void bindListCardRows(View popupView, PopupWindow popupWindow, boolean showListCardMenu,
                                  boolean isCardSelected, @Nullable PopupActionCallback callback) {
        LinearLayout listRow = popupView.findViewById(R.id.mc_menu_row_list);
        LinearLayout cardRow = popupView.findViewById(R.id.mc_menu_row_card);
        TextView listSwitch = popupView.findViewById(R.id.mc_menu_switch_list);
        TextView cardSwitch = popupView.findViewById(R.id.mc_menu_switch_card);
        ImageView iconList = popupView.findViewById(R.id.mc_menu_icon_list);
        ImageView iconCard = popupView.findViewById(R.id.mc_menu_icon_card);
        View divider = popupView.findViewById(R.id.mc_menu_divider);

        // The divider goes with the list/card rows, so hiding them leaves only the settings row.
        if (!showListCardMenu) {
            listRow.setVisibility(View.GONE);
            cardRow.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            return;
        }

        listRow.setVisibility(View.VISIBLE);
        cardRow.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);

        // Exactly one row is marked selected: the list row when isCardSelected is false, and the
        // card row otherwise.
        applyTabSelection(listRow, listSwitch, iconList, !isCardSelected);
        applyTabSelection(cardRow, cardSwitch, iconCard, isCardSelected);

        listRow.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (callback != null) {
                callback.onListCardSelected(false);
            }
        });
        cardRow.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (callback != null) {
                callback.onListCardSelected(true);
            }
        });
    }

    private void bindSettingsRow(View popupView, PopupWindow popupWindow, boolean showSettingsMenu,
                                 @Nullable PopupActionCallback callback) {
        LinearLayout settingsRow = popupView.findViewById(R.id.mc_menu_row_settings);
        TextView settingsText = popupView.findViewById(R.id.mc_menu_settings);
        if (!showSettingsMenu) {
            settingsRow.setVisibility(View.GONE);
            return;
        }

        settingsRow.setVisibility(View.VISIBLE);
        // The listener sits on the text view, not on the whole row, so only taps on the text open
        // settings.
        settingsText.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (callback != null) {
                callback.onSettingsClick();
            }
        });
    }

    private void applyTabSelection(LinearLayout row, TextView label, ImageView icon, boolean selected) {
        row.setSelected(selected);
        label.setSelected(selected);
        icon.setSelected(selected);

        // The tint comes from a color selector, so the icon color follows the selected state set
        // just above.
        ImageViewCompat.setImageTintList(icon, ContextCompat.getColorStateList(activity, R.color.im_mc_tab_text_selector));
    }

    private void showAnchored(View anchor, View popupView, PopupWindow popupWindow) {
        // A WRAP_CONTENT window has no size before it is shown, so the view is measured
        // unconstrained to get its natural width.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = popupView.getMeasuredWidth();
        int marginEnd = dpToPx(15);
        // In left-to-right layouts, the x offset puts the popup's end 15dp in from the anchor's
        // end. For example, an anchor 1080px wide, a popup 400px wide and density 3 give marginEnd
        // 45 and left 1080-400-45=635. In right-to-left layouts the offset is just marginEnd.
        int left = LayoutDirectionUtil.isRtl()
                ? marginEnd
                : anchor.getWidth() - popupWidth - marginEnd;
        popupWindow.showAsDropDown(anchor, left, 0);
    }

    /**
     * Rounds to the nearest pixel: 15dp at density 2.75 is 41.25, which becomes 41.
     */
    private int dpToPx(int dp) {
        float density = activity.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
