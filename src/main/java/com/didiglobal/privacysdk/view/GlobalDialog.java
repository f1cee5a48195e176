/*
 * Shows a full-screen dialog whose content panel slides up from below when shown and slides back
 * down before the dialog closes. When params is set, onViewCreated fills in the title and message
 * and wires at most one positive and one negative button from it. Each button runs its own action
 * or, if it has none, starts the animated dismiss. The dismissing flag goes up when the slide-out
 * starts and is cleared each time the view is set up, and the base dismissal waits for the
 * animation to end.
 */
package com.didiglobal.privacysdk.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.didi.sdk.view.BaseDialogFragment;
import com.didiglobal.privacysdk.R;

public class GlobalDialog extends BaseDialogFragment {

    private DialogParams params;
    private View contentView;
    private TextView titleView;
    private TextView descView;
    private TextView negativeButton;
    private TextView positiveButton;
    /**
     * True from the start of dismiss() until onViewCreated runs again, so isDismissing reports
     * whether the exit animation is underway.
     */
    private boolean dismissing;

    private void bindViews (View rootView) {
        contentView = rootView.findViewById(R.id.global_dialog_content);
        titleView = rootView.findViewById(R.id.global_dialog_title);
        descView = rootView.findViewById(R.id.global_dialog_desc);
        negativeButton = rootView.findViewById(R.id.global_dialog_negative);
        positiveButton = rootView.findViewById(R.id.global_dialog_positive);
    }

    public boolean isDismissing () {
        return dismissing;
    }

    public void setParams (DialogParams params) {
        this.params = params;
    }

    @Override
    public void dismiss () {
        // Needs the views bound in onCreateView. The panel moves down by its own measured height
        // over 300 ms, and only the end action dismisses the fragment. An unmeasured height of 0
        // means no visible motion but the same 300 ms delay.
        dismissing = true;
        final int height = contentView.getMeasuredHeight();
        contentView.animate()
            .translationYBy(height)
            .setDuration(300)
            .withEndAction(new Runnable () {
                @Override
                public void run () {
                    contentView.setVisibility(View.INVISIBLE);
                    GlobalDialog.super.dismiss();
                }
            })
            .start();
    }

    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 keeps the normal dialog frame and only applies the full-screen theme. It must be
        // set here, before the dialog is built.
        setStyle(0, R.style.Dialog_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.global_privacy_global_dialog_layout, container, false);
        bindViews(rootView);

        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets navbarBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            // The bottom padding takes the larger of the system-bar and navigation-bar insets, so
            // 0 and 48 give 48. Returning CONSUMED stops the children from applying the insets
            // again.
            v.setPadding(0, Math.max(systemBars.top, 0), 0, Math.max(systemBars.bottom, navbarBars.bottom));
            return WindowInsetsCompat.CONSUMED;
        });

        return rootView;
    }

    @Override
    public void onViewCreated (@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (params != null) {
            titleView.setText(params.title);
            // A null or empty message hides the description row entirely.
            descView.setVisibility(TextUtils.isEmpty(params.message) ? View.GONE : View.VISIBLE);
            descView.setText(params.message);
            // Both buttons start hidden, so only the types present in the array appear. If two
            // entries share a type, the later one's label and listener win. The array must be
            // non-null here.
            positiveButton.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
            for (final IButtonAction b : params.buttons) {
                switch (b.getType()) {
                    case POSITIVE: {
                        positiveButton.setVisibility(View.VISIBLE);
                        positiveButton.setText(b.getName());
                        positiveButton.setOnClickListener(new View.OnClickListener () {
                            @Override
                            public void onClick (View v) {
                                // A non-null action replaces dismissal, so the dialog stays open
                                // unless that action closes it.
                                if (b.getAction() != null) {
                                    b.getAction().run();
                                } else {
                                    dismiss();
                                }
                            }
                        });
                        break;
                    }

                    case NEGATIVE: {
                        negativeButton.setVisibility(View.VISIBLE);
                        negativeButton.setText(b.getName());
                        negativeButton.setOnClickListener(new View.OnClickListener () {
                            @Override
                            public void onClick (View v) {
                                if (b.getAction() != null) {
                                    b.getAction().run();
                                } else {
                                    dismiss();
                                }
                            }
                        });
                        break;
                    }
                }
            }
        }

        dismissing = false;
        // Posting waits for layout, so the measured height is known. Any leftover animation is
        // cancelled, and the panel is placed one height below and slides up by that height. For
        // example, with 600 px it goes from 600 to 0 over 300 ms, and it becomes visible only as
        // it starts moving.
        contentView.post(new Runnable () {
            @Override
            public void run () {
                final int height = contentView.getMeasuredHeight();
                contentView.animate().cancel();
                contentView.setTranslationY(height);
                contentView.animate()
                    .withStartAction(new Runnable () {
                        @Override
                        public void run () {
                            contentView.setVisibility(View.VISIBLE);
                        }
                    })
                    .translationYBy(-height)
                    .setDuration(300)
                    .start();
            }
        });
    }

    /**
     * Holds the values read once in onViewCreated. Changes made after the view is created are not
     * shown.
     */
    public class DialogParams {
        String title;
        String message;
        IButtonAction[] buttons;
    }

    /**
     * The type picks the slot, the name is the label, and a null action means the button just
     * dismisses.
     */
    public interface IButtonAction {

        public enum ButtonType {
            NEGATIVE,
            POSITIVE
        }

        ButtonType getType ();

        String getName ();

        Runnable getAction ();
    }
}
