/*
 * Shows a non-cancelable dialog fragment with a title, a message and two text buttons, configured
 * only through its nested Builder. The Builder writes straight into the fields of the one instance
 * it creates, and build hands back that same instance. The stored values reach the views in
 * onViewCreated, once the layout is inflated, so changes made to the fields after that are not
 * shown. Each button runs its listener and then dismisses the dialog.
 */
package com.didi.safety.onesdk.permission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.didi.safety.onesdk.R;

public class OnePermissionDialog extends DialogFragment {

    private TextView positiveView;
    private TextView negativeView;
    private TextView titleView;
    private TextView contentView;

    private String positiveText;
    private String negativeText;
    private String content;
    private String title;
    private int positiveTextColor;
    private ButtonClickListener negativeListener;
    private ButtonClickListener positiveListener;

    /**
     * Instances are meant to come from Builder; the fragment manager uses this constructor to
     * rebuild a shown dialog.
     */
    public OnePermissionDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog rebuilt after its activity is recreated has lost what the Builder set (texts and
        // listeners), so it closes instead of showing buttons that crash on a tap.
        if (positiveListener == null && negativeListener == null) {
            dismissAllowingStateLoss();
        }
    }

    private void bindContent() {
        titleView.setText(title);
        contentView.setText(content);

        positiveView.setText(positiveText);
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners must be set before a tap, since neither is null-checked; the
                // listener runs before the dismiss.
                positiveListener.onClick();
                dismiss();
            }
        });
        // positiveTextColor stays 0, a fully transparent ARGB color, if setPositiveTextColor is
        // never called; the layout's own text color is then kept.
        if (positiveTextColor != 0) {
            positiveView.setTextColor(positiveTextColor);
        }

        negativeView.setText(negativeText);
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                negativeListener.onClick();
                dismiss();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.safety_onesdk_permission_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        positiveView = view.findViewById(R.id.tv_positive);
        negativeView = view.findViewById(R.id.tv_negative);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);

        // Binding waits until here because the TextViews exist only after onCreateView has
        // inflated the layout.
        bindContent();
    }

    public interface ButtonClickListener {
        void onClick();
    }

    public static class Builder {

        private OnePermissionDialog dialog;

        public Builder() {
            // Blocking back and outside-touch dismissal leaves the two buttons as the only way to
            // close the dialog.
            dialog = new OnePermissionDialog();
            dialog.setCancelable(false);
        }

        public Builder setPositiveButton(String text, ButtonClickListener buttonClickListener) {
            dialog.positiveText = text;
            dialog.positiveListener = buttonClickListener;
            return this;
        }

        public Builder setPositiveTextColor(int textColor) {
            dialog.positiveTextColor = textColor;
            return this;
        }

        public Builder setNegativeButton(String text, ButtonClickListener buttonClickListener) {
            dialog.negativeText = text;
            dialog.negativeListener = buttonClickListener;
            return this;
        }

        public Builder setContent(String content) {
            dialog.content = content;
            return this;
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        /**
         * Returns the same instance on every call, so one Builder yields one dialog.
         */
        public OnePermissionDialog build() {
            return this.dialog;
        }
    }


}
