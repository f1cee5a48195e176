/*
 * Base of the disclosure dialogs: a DialogFragment that explains one permission type (its session)
 * and hands the user's answer to the session callback. This base shows the configured layout with
 * the type's description and the agree/disagree buttons; PrivacyDisclosureDriverDialog adds the
 * permission row, slide-in and dark colours.
 */
package com.didiglobal.privacy.disclosure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class PrivacyDisclosureBaseDialog extends DialogFragment {

    public interface DisclosureCallback {

        void onPositiveResult(PositiveResultReason reason);

        void onNegativeResult();
    }

    /** What one showing of the dialog is about and whom it answers. */
    public static class Session {

        public final PrivacyType privacyType;

        public final DisclosureCallback callback;

        public final DisclosureEvent event;

        public final boolean isDarkMode;

        public Session(PrivacyType privacyType, DisclosureCallback callback, DisclosureEvent event, boolean isDarkMode) {
            this.privacyType = privacyType;
            this.callback = callback;
            this.event = event;
            this.isDarkMode = isDarkMode;
        }
    }

    protected View contentView;

    protected TextView titleView;

    protected TextView descView;

    protected TextView positiveButton;

    protected TextView negativeButton;

    protected View scrollView;

    protected Session session;

    protected boolean animating;

    public void setSession(Session session) {
        this.session = session;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DisclosureConfig config = LocationConfigHolder.getConfig();
        View view = inflater.inflate(config.getLayoutId(), container, false);
        contentView = view.findViewById(R.id.content);
        titleView = view.findViewById(R.id.title);
        descView = view.findViewById(R.id.desc);
        scrollView = view.findViewById(R.id.scroll_view);
        positiveButton = view.findViewById(R.id.btn_positive);
        positiveButton.setText(config.getAgreeText(getContext()));
        negativeButton = view.findViewById(R.id.btn_negative);
        negativeButton.setText(config.getDisagreeText(getContext()));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (session == null) {
            dismiss();
            return;
        }
        contentView.setVisibility(View.VISIBLE);
        titleView.setText(session.privacyType.getDialogPermName());
        descView.setText(session.privacyType.getDialogDesc());
        positiveButton.setOnClickListener(v -> {
            if (session.callback != null) {
                session.callback.onPositiveResult(PositiveResultReason.USER_CLICK_AGREE_BTN);
            }
            dismiss();
            DisclosureReporter.report(getActivity(), session.privacyType, true);
        });
        negativeButton.setOnClickListener(v -> {
            if (session.callback != null) {
                session.callback.onNegativeResult();
            }
            dismiss();
            DisclosureReporter.report(getActivity(), session.privacyType, false);
        });
    }
}
