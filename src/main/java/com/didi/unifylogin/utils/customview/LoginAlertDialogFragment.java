/*
 * A two-button alert dialog for the login flow, configured through the nested
 * LoginAlertDialogBuilder. build() passes the builder to create, which stores it on a new fragment
 * and applies only the cancelable flag right away. The title, message, button texts and listeners
 * are read from the stored builder later, in onCreateView, which inflates one of two layouts
 * depending on passenger style and wires both buttons. onStart then sizes the window to a fraction
 * of the screen width and dims what lies behind it, while show logs exceptions from the base show
 * instead of throwing them.
 */
package com.didi.unifylogin.utils.customview;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.didi.sdk.view.dialog.AlertDialogBase;
import com.didi.unifylogin.R;
import com.didi.unifylogin.api.LoginApiConfig;

public class LoginAlertDialogFragment extends AlertDialogBase {
    private TextView titleView;
    private TextView messageView;
    private TextView negativeButton;
    private TextView positiveButton;
    private LoginAlertDialogClickListener negativeListener;
    private LoginAlertDialogClickListener positiveListener;
    /**
     * Set only by createFragment and read in onCreateView, so it must be in place before the view
     * is created.
     */
    private LoginAlertDialogBuilder builder;

    /**
     * Cancelable is applied at creation so it is already in effect when the dialog is shown; every
     * other builder value is deferred until the view is inflated.
     */
    private static LoginAlertDialogFragment createFragment(@NonNull Context context, LoginAlertDialogBuilder builder) {
        final LoginAlertDialogFragment dialogFragment = new LoginAlertDialogFragment();
        dialogFragment.builder = builder;
        dialogFragment.setCancelable(builder.cancelable);

        return dialogFragment;
    }


    static LoginAlertDialogFragment create(Context context, LoginAlertDialogBuilder builder) {
        return createFragment(context, builder);
    }


    @Override
    protected View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View root;
        // Both layouts must contain the same four view ids, because the lookups below do not
        // branch on style.
        if (LoginApiConfig.isPassengerStyle()) {
            root = inflater.inflate(R.layout.login_unify_fragment_login_alert_dialog_passenger_style, null);
        } else {
            root = inflater.inflate(R.layout.login_unify_fragment_login_alert_dialog, null);
        }
        titleView = root.findViewById(R.id.txt_title);
        messageView = root.findViewById(R.id.txt_messsage);
        negativeButton = root.findViewById(R.id.btn_negative);
        positiveButton = root.findViewById(R.id.btn_positive);

        // The listener field is read at click time rather than captured here, so assigning it
        // further down still takes effect; a null listener makes the click do nothing, and the
        // dialog is not dismissed automatically.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick4(LoginAlertDialogFragment.this, v);
                }
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick4(LoginAlertDialogFragment.this, v);
                }
            }
        });

        // A dialog the fragment manager restores after its activity is recreated has no builder
        // (its listeners cannot be kept in arguments), so it closes instead of crashing.
        if (builder == null) {
            dismissAllowingStateLoss();
            return root;
        }

        // Values are copied from the builder each time the view is created, and any text never set
        // on the builder is null.
        titleView.setText(builder.title);
        messageView.setText(builder.message);
        negativeButton.setText(builder.negativeText);
        positiveButton.setText(builder.positiveText);
        this.negativeListener = builder.negativeListener;
        this.positiveListener = builder.positiveListener;

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        // With no dialog there is no window to size, so the layout step is skipped entirely.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();

            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            Window window = dialog.getWindow();

            // Width is a fraction of screen width with wrap-content height; on a 1080 px wide
            // screen, passenger style gives (int) 757.08 = 757 px and the other style gives (int)
            // 839.16 = 839 px.
            if (LoginApiConfig.isPassengerStyle()) {
                window.setLayout((int) (dm.widthPixels * 0.701), ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                window.setLayout((int) (dm.widthPixels * 0.777), ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            WindowManager.LayoutParams layoutParams = window.getAttributes();

            layoutParams.dimAmount = 0.4f;
            // The dim flag is OR'ed in so the window's existing flags are kept, and dimAmount 0.4f
            // only has a visible effect while this flag is set.
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

            window.setAttributes(layoutParams);
        }
    }

    /**
     * The callback receives the dialog itself, so a listener can dismiss it or read its state.
     */
    public interface LoginAlertDialogClickListener {
        void onClick4(LoginAlertDialogFragment dialog, View view);
    }


    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // A failure in the base show is logged and the dialog simply does not appear; the caller
        // gets no exception or return value to signal this.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            Log.e("AlertDialogFragment", "show dialog error", e);
        }
    }

    /**
     * Fields are package-private and read directly by the fragment; cancelable defaults to true,
     * and each setter returns this so calls can be chained.
     */
    public static class LoginAlertDialogBuilder {
        Context context;
        String title;
        String message;
        String negativeText;
        String positiveText;
        LoginAlertDialogClickListener negativeListener;
        LoginAlertDialogClickListener positiveListener;
        boolean cancelable = true;

        public LoginAlertDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * The builder itself is handed over rather than a copy, so changing it after build() but
         * before the view is created changes what the dialog shows.
         */
        public LoginAlertDialogFragment build() {
            return create(context, this);
        }

        public LoginAlertDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LoginAlertDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LoginAlertDialogBuilder setNegativeButton(String negativeText, LoginAlertDialogClickListener negativeListener) {
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;
            return this;
        }

        public LoginAlertDialogBuilder setPositiveButton(String positiveText, LoginAlertDialogClickListener positiveListener) {
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;
            return this;
        }

        public LoginAlertDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
