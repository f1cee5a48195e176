/*
 * Full-screen legal-notice dialog fragment that is configured through its Builder. onCreateView
 * inflates the Builder's layout, or the default one, and looks up its views. onViewCreated fills
 * them from the options. When there is more than one link, it builds one checkbox row per link and
 * keeps the OK button disabled until every box is checked. It then wires the listener and slides
 * the content up from below once the layout has been measured. dismiss reverses that slide before
 * the fragment really closes. options is set only by Builder.build, and a dialog without options
 * dismisses itself as soon as its view exists.
 */
package com.didiglobal.privacysdk.law.internal.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.didi.sdk.view.BaseDialogFragment;
import com.didiglobal.font.DIDIFontUtils;
import com.didiglobal.privacysdk.R;
import com.didiglobal.privacysdk.law.country.response.CountryLegalNotice$LinkData;

import java.util.ArrayList;
import java.util.List;

public class LawDialog extends BaseDialogFragment {
    private static final int defaultLayoutId = R.layout.layout_law_dialog;
    /**
     * Set only by Builder.build. A dialog created any other way, for example when the framework
     * restores the fragment, has null options and closes at once in onViewCreated.
     */
    protected Builder options;
    TextView titleText;
    TextView contentText;
    AbsMaxHeightScrollView contentScroll;
    TextView linkText;
    TextView okButton;
    TextView cancelButton;
    View linkTextLayout;
    LinearLayout linkCheckBoxLayout;
    View dialogContent;
    /**
     * Holds the links whose boxes are currently checked. The contains checks keep out duplicates,
     * so its size never exceeds the number of links, and the all-checked test can rely on size
     * equality.
     */
    private final List<CountryLegalNotice$LinkData> selectedLinks = new ArrayList<>();

    static int getDefaultLayoutId() {
        return defaultLayoutId;
    }

    /**
     * Pads the root view so content clears the system bars. The top padding is the system-bar top
     * inset; the bottom padding is the larger of the system-bar and navigation-bar bottoms. For
     * example, insets of 24 top and 48 bottom give padding 24/48. Returning CONSUMED stops child
     * views from applying the same insets again.
     */
    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets insetsSystem = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets insetsNav = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        v.setPadding(0, Math.max(insetsSystem.top, 0), 0, Math.max(insetsSystem.bottom, insetsNav.bottom));
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Used by the checkbox rows, so each row reports its own link's url rather than
     * options.linkUrl. Without a listener the click is dropped.
     */
    private void onLinkClicked(CountryLegalNotice$LinkData linkData, View v) {
        if (options.listener != null) {
            options.listener.onLinkClick(this, v, linkData.url);
        }
    }

    /**
     * The listener hears about the change before the selection list is updated. With 3 links,
     * checking two leaves 2 != 3, so the button stays disabled; checking the third enables it;
     * unchecking any box disables it again. contains and remove match by equals, which for
     * LinkData is object identity, and that works because the same objects from links are passed
     * in.
     */
    private void onLinkCheckedChanged(CountryLegalNotice$LinkData linkData, List<CountryLegalNotice$LinkData> links, CompoundButton buttonView, boolean isChecked) {
        if (options.listener != null) {
            options.listener.onCheckChanged(this, buttonView, linkData, isChecked);
        }
        if (isChecked) {
            if (!this.selectedLinks.contains(linkData)) {
                this.selectedLinks.add(linkData);
            }
        } else {
            if (this.selectedLinks.contains(linkData)) {
                this.selectedLinks.remove(linkData);
            }
        }
        updateButtonState(okButton, this.selectedLinks.size() == links.size());
    }

    /**
     * Enabled state uses the builder's text colour and background when they are not the -1 "unset"
     * marker, and the package defaults otherwise. Disabled state always uses a fixed text colour
     * and the cancel-style background, whatever the builder set. A null button is ignored.
     */
    private void updateButtonState(TextView okButton, boolean canClick) {
        if (okButton != null) {
            okButton.setClickable(canClick);
            if (canClick) {
                if (options.okTextColor != -1) {
                    okButton.setTextColor(options.okTextColor);
                } else {
                    okButton.setTextColor(Color.parseColor("#FFFFFF"));
                }
                if (options.okBackground != -1) {
                    this.okButton.setBackgroundResource(options.okBackground);
                } else {
                    okButton.setBackgroundResource(R.drawable.country_law_pop_ok_button_bg);
                }
            } else {
                okButton.setTextColor(Color.parseColor("#999999"));
                okButton.setBackgroundResource(R.drawable.country_law_pop_cancel_button_bg);
            }
        }
    }

    /**
     * Slides the content down by its own measured height over 300 ms, then hides it and calls the
     * real dismiss in the end action, so the fragment stays alive until the animation finishes.
     * Without options it closes immediately.
     */
    @Override
    public void dismiss() {
        if (this.options != null) {
            int dialogHeight = this.dialogContent.getMeasuredHeight();
            this.dialogContent.animate().translationYBy(dialogHeight).setDuration(300).withEndAction(
                    new Runnable() {
                        @Override
                        public void run() {
                            LawDialog.this.dialogContent.setVisibility(View.INVISIBLE);
                            LawDialog.super.dismiss();
                        }
                    }
            ).start();
        } else {
            super.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BaseDialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
        this.setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the dimming behind the window, so the full-screen layout controls its own
        // backdrop.
        this.getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // A custom layout must provide the same view ids. Only linkCheckBoxLayout is null-checked
        // later, so the other ids are needed once options are present, and contentScroll is also
        // needed whenever a listener is set.
        int layoutId = options != null ? options.layoutId : LawDialog.getDefaultLayoutId();
        View contentView = inflater.inflate(layoutId, container, false);
        dialogContent = contentView.findViewById(R.id.dialog_content);
        titleText = contentView.findViewById(R.id.title);
        contentText = contentView.findViewById(R.id.content);
        contentScroll = contentView.findViewById(R.id.contentLayout);
        linkTextLayout = contentView.findViewById(R.id.linkTextLayout);
        linkText = contentView.findViewById(R.id.linkText);
        okButton = contentView.findViewById(R.id.okButton);
        cancelButton = contentView.findViewById(R.id.cancelButton);
        linkCheckBoxLayout = contentView.findViewById(R.id.linkCheckBoxLayout);
        ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, insets) -> applyWindowInsets(v, insets));
        return contentView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (options != null && options.listener != null) {
            options.listener.onDismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without options there is nothing to show. dismiss takes its non-animated branch here.
        if (options == null) {
            dismiss();
            return;
        }
        titleText.setText(options.title);
        contentText.setText(options.content);
        // The text is still set below even when hidden, so the view always reflects the builder.
        if (TextUtils.isEmpty(options.linkText)) {
            linkTextLayout.setVisibility(View.GONE);
        } else {
            linkTextLayout.setVisibility(View.VISIBLE);
        }
        linkText.setText(options.linkText);
        if (options.underlineLink) {
            linkText.setPaintFlags(linkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        okButton.setText(options.okText);
        // -1 means "not set" for both fields, which leaves the layout's own colour and background
        // in place.
        if (options.okTextColor != -1) {
            okButton.setTextColor(options.okTextColor);
        }
        if (options.okBackground != -1) {
            okButton.setBackgroundResource(options.okBackground);
        }
        cancelButton.setText(options.cancelText);
        List<CountryLegalNotice$LinkData> links = options.links;
        // Several links are shown as checkboxes that must all be checked before confirming
        if (links != null && links.size() > 1) {
            // If the layout has no checkbox container, the single link text stays visible, but the
            // OK button is still disabled below.
            if (linkCheckBoxLayout != null) {
                linkCheckBoxLayout.setVisibility(View.VISIBLE);
                linkText.setVisibility(View.GONE);
                for (int i = 0; i < links.size(); i++) {
                    CountryLegalNotice$LinkData linkData = links.get(i);
                    // The row is inflated against the container so its layout params are resolved,
                    // but it is not attached until addView at the end of the loop.
                    View linkCheckView = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_law_check_item, linkCheckBoxLayout, false);
                    linkCheckView.setVisibility(View.VISIBLE);
                    View linkLayout = linkCheckView.findViewById(R.id.ll_law);
                    CheckBox checkBox = linkCheckView.findViewById(R.id.cb_law);
                    TextView textView = linkCheckView.findViewById(R.id.linkText);
                    checkBox.setTypeface(DIDIFontUtils.getTypeface(this.getContext(), 0));
                    textView.setText(linkData.text);
                    textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    // Tapping the row text opens that link through onLinkClicked, independently of
                    // the checkbox state.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onLinkClicked(linkData, v);
                        }
                    });
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        onLinkCheckedChanged(linkData, links, buttonView, isChecked);
                    });
                    // Every row except the last gets a bottom margin. A new
                    // MATCH_PARENT/WRAP_CONTENT set of params is created when the row layout has
                    // none.
                    if (i != links.size() - 1) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linkLayout.getLayoutParams();
                        if (layoutParams == null) {
                            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        // Converts 28 dp to pixels for the current screen; at a density of 2.0
                        // this gives 56 px, and the cast truncates any fraction.
                        layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
                        linkCheckView.setLayoutParams(layoutParams);
                    }
                    linkCheckBoxLayout.addView(linkCheckView);
                }
            }
            // Nothing is checked yet, so the OK button starts in the disabled look.
            updateButtonState(okButton, false);
        }
        // Without a listener no click handlers are attached, and the scroll view's bindTitle and
        // bindLinkText hooks are never called.
        if (options.listener != null) {
            linkText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    options.listener.onLinkClick(LawDialog.this, v, options.linkUrl);
                }
            });
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    options.listener.onOkClick(LawDialog.this, v);
                }
            });
            // Setting a click listener makes the button clickable again, so reapply the gate.
            if (links != null && links.size() > 1) {
                updateButtonState(okButton, this.selectedLinks.size() == links.size());
            }
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    options.listener.onCancel(LawDialog.this, v);
                }
            });
            contentScroll.bindTitle(titleText);
            contentScroll.bindLinkText(linkText);
        }
        // Posting waits until layout has run, so the measured height is known. The content is
        // moved down by its full height, made visible when the animation starts, and moved back by
        // the same amount over 300 ms. For example, a height of 800 starts at translation 800 and
        // ends at 0. Any earlier animation is cancelled first, so a pending slide cannot fight
        // this one.
        dialogContent.post(
                new Runnable() {
                    @Override
                    public void run() {
                        int dialogHeight = dialogContent.getMeasuredHeight();
                        dialogContent.animate().cancel();
                        dialogContent.setTranslationY(dialogHeight);
                        dialogContent.animate().withStartAction(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        dialogContent.setVisibility(View.VISIBLE);
                                    }
                                }
                        ).translationYBy(-dialogHeight).setDuration(300).start();
                    }
                }
        );
    }

    /**
     * Events the dialog sends out. The dialog never closes itself on OK or cancel, so an
     * implementation must call dismiss itself when it wants the dialog to close.
     */
    public interface Callback {
        void onCheckChanged(LawDialog dialog, View checkBoxView, CountryLegalNotice$LinkData linkData, boolean isChecked);

        void onLinkClick(@NonNull LawDialog dialog, @NonNull View view, @NonNull String linkUrl);

        void onOkClick(@NonNull LawDialog dialog, @NonNull View view);

        void onCancel(@NonNull LawDialog dialog, @NonNull View view);

        void onDismiss();
    }

    /**
     * Holds the dialog's settings in package-private fields. Strings default to "" and
     * okTextColor/okBackground default to -1 for "unset". layoutId, linkText, linkUrl,
     * underlineLink and links have no setter here, so only code in this package can change them.
     */
    public static class Builder {
        int layoutId = LawDialog.getDefaultLayoutId();
        String title = "";
        String content = "";
        String linkText = "";
        boolean underlineLink = true;
        String linkUrl = "";
        String okText = "";
        int okTextColor = -1;
        int okBackground = -1;
        String cancelText = "";
        Callback listener;
        List<CountryLegalNotice$LinkData> links;

        /**
         * Each call creates a new dialog that shares this Builder instance instead of a copy. The
         * dialog reads the fields in onViewCreated, so setter calls made after build but before
         * the view exists still take effect.
         */
        public LawDialog build() {
            LawDialog d = new LawDialog();
            d.options = this;
            return d;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setOkBackground(int okBackground) {
            this.okBackground = okBackground;
            return this;
        }

        public Builder setListener(Callback listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder setOkTextColor(int okTextColor) {
            this.okTextColor = okTextColor;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
