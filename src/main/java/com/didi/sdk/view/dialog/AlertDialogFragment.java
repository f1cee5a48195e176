/*
 * The common alert dialog: an optional icon, title and message over one or two buttons, built with
 * Builder. A button's listener is told of the click with the dialog (OnClickListener) or only the
 * view (View.OnClickListener); the dialog stays open unless the listener dismisses it. The default
 * button is shown in bold. Whether back or an outside tap closes it is setCancelable. A dialog of
 * options (addOption) shows its choices one under the other, above the two buttons.
 */
package com.didi.sdk.view.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class AlertDialogFragment extends AlertDialogBase {

    /**
     * The dialog is passed in so the listener can dismiss it; a click never closes the dialog by
     * itself.
     */
    public interface OnClickListener {
        void onClick(AlertDialogFragment dialog, View view);
    }

    /** The click listener under the name the login pages' option buttons use. */
    public interface OnButtonClickListener extends OnClickListener {
    }

    /**
     * Parallel lists: addOption appends to both, so index i of one belongs to index i of the
     * other, and createContentView reads them pairwise by that index.
     */
    private final java.util.List<CharSequence> optionTexts = new java.util.ArrayList<>();
    private final java.util.List<OnClickListener> optionListeners = new java.util.ArrayList<>();

    /**
     * A drawable resource id; 0 means no icon view is added.
     */
    private int icon;
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private OnClickListener positiveListener;
    private OnClickListener negativeListener;
    private boolean positiveDefault;
    /**
     * A colour resource id resolved through ContextCompat, not a colour value; 0 keeps the
     * button's own colour.
     */
    private int negativeTextColor;

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        // Cast truncates: 20dp at density 1.5 gives 30px, at 2.625 gives 52px.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        if (icon != 0) {
            ImageView iconView = new ImageView(context);
            iconView.setImageResource(icon);
            root.addView(iconView);
        }
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            root.addView(titleView);
        }
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            root.addView(messageView);
        }
        // Each option gets a row of its own; as the row's only weighted child, it fills the row's
        // full width.
        for (int i = 0; i < optionTexts.size(); i++) {
            LinearLayout row = new LinearLayout(context);
            addButton(row, optionTexts.get(i), optionListeners.get(i), false);
            root.addView(row);
        }
        // The negative button is added first, so it sits on the left; the row is added even when
        // neither button text is set.
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        if (negativeText != null) {
            // Bold only when it is the sole button and the positive is not default: negative alone
            // is bold, and with both buttons only a default positive is bold.
            Button negative = addButton(buttons, negativeText, negativeListener, !positiveDefault && positiveText == null);
            if (negativeTextColor != 0) {
                negative.setTextColor(ContextCompat.getColor(context, negativeTextColor));
            }
        }
        if (positiveText != null) {
            addButton(buttons, positiveText, positiveListener, positiveDefault);
        }
        root.addView(buttons);
        return root;
    }

    /**
     * Width 0 with weight 1 makes the buttons of one row share its width equally, half each for
     * two.
     */
    private Button addButton(LinearLayout row, CharSequence text, final OnClickListener listener, boolean isDefault) {
        Button button = new Button(row.getContext());
        button.setText(text);
        if (isDefault) {
            button.setTypeface(Typeface.DEFAULT_BOLD);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener leaves the button clickable but doing nothing, and the dialog
                // stays open.
                if (listener != null) {
                    listener.onClick(AlertDialogFragment.this, v);
                }
            }
        });
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /**
     * Every setter writes straight into the one dialog created with the Builder; the context
     * argument is not used.
     */
    public static class Builder {
        private final AlertDialogFragment dialog = new AlertDialogFragment();

        public Builder(Context context) {
        }

        /** The common look: nothing to change from the defaults. */
        public Builder setDefaultStyle() {
            return this;
        }

        public Builder setIcon(int drawable) {
            dialog.icon = drawable;
            return this;
        }

        public Builder setIcon(AlertController.IconType type) {
            // A null type clears the icon.
            dialog.icon = type == null ? 0 : type.drawable;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            dialog.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            // Applied to the fragment at once rather than stored for later.
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            dialog.positiveText = text;
            dialog.positiveListener = listener;
            return this;
        }

        /**
         * The View.OnClickListener forms go through wrap, so the listener gets only the clicked
         * view.
         */
        public Builder setPositiveButton(CharSequence text, final View.OnClickListener listener) {
            return setPositiveButton(text, wrap(listener));
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            dialog.negativeText = text;
            dialog.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, final View.OnClickListener listener) {
            return setNegativeButton(text, wrap(listener));
        }

        /** Adds a choice, shown on its own line in the order added. */
        public Builder addOption(CharSequence text, OnClickListener listener) {
            dialog.optionTexts.add(text);
            // A null listener is stored too, keeping both lists the same length.
            dialog.optionListeners.add(listener);
            return this;
        }

        public Builder setPositiveButtonDefault() {
            dialog.positiveDefault = true;
            return this;
        }

        /** Colour (resource) of the negative button's text. */
        public Builder setNegativeTextColor(int color) {
            dialog.negativeTextColor = color;
            return this;
        }

        /**
         * Returns the same instance on every call, so setters called after create still change
         * that dialog.
         */
        public AlertDialogFragment create() {
            return dialog;
        }

        private static OnClickListener wrap(final View.OnClickListener listener) {
            // Null stays null so the button takes the no-listener path in addButton.
            return listener == null ? null : new OnClickListener() {
                @Override
                public void onClick(AlertDialogFragment dialog, View view) {
                    listener.onClick(view);
                }
            };
        }
    }
}
