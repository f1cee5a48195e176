/*
 * Turns a Params bundle into the view tree and window settings of the FreeDialog it was given.
 * Params, TextParam and ButtonParam are plain holders with public fields; each nested builder
 * creates its object up front, and build returns that same object. createView reads the Params
 * only when it is called, so changes made to them before then show up in the view. onStart needs
 * the dialog's window dialog to exist before the outside-touch setting can be applied; without it,
 * only the cancelable flag takes effect.
 */
package com.didi.sdk.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a FreeDialog's content from its Params: the title, the message under it (each only when
 * it has text, in its own gravity), then the buttons in a row or a column. A button click goes to
 * the button's ClickListener and, for a dismiss-on-click button, closes the dialog. onStart
 * applies the cancel settings to the dialog.
 */
public class FreeDialogParam {

    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }

    public interface ClickListener {
        void onClick(FreeDialog dialog, View view);
    }

    public static class Params {
        public Context context;
        public TextParam title;
        public TextParam message;
        public List<ButtonParam> buttons = new ArrayList<>();
        public Orientation orientation = Orientation.HORIZONTAL;
        /**
         * Both cancel flags default to true, so back and an outside tap close the dialog unless
         * the caller turns them off.
         */
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
    }

    public static class TextParam {
        public CharSequence text;
        /**
         * The default gravity is START; TextParamBuilder has no setters, so text and gravity are
         * set through these public fields.
         */
        public int gravity = Gravity.START;

        /**
         * Private, so a TextParam comes only from TextParamBuilder.
         */
        private TextParam() {
        }

        public static class TextParamBuilder {
            private final TextParam param = new TextParam();

            public TextParam build() {
                return param;
            }
        }
    }

    public static class ButtonParam {
        public CharSequence text;
        public ClickListener clickListener;
        /**
         * False unless setDismissOnClick is called, so a click by default only reaches the
         * listener.
         */
        public boolean dismissOnClick;

        private ButtonParam() {
        }

        public static class ButtonParamBuilder {
            private final ButtonParam param = new ButtonParam();

            public ButtonParamBuilder(CharSequence text) {
                param.text = text;
            }

            public ButtonParamBuilder setClickListener(ClickListener listener) {
                param.clickListener = listener;
                return this;
            }

            public ButtonParamBuilder setDismissOnClick() {
                param.dismissOnClick = true;
                return this;
            }

            public ButtonParam build() {
                return param;
            }
        }
    }

    private final Params params;
    private final FreeDialog dialog;

    public FreeDialogParam(Params params, FreeDialog dialog) {
        this.params = params;
        this.dialog = dialog;
    }

    public View createView() {
        Context context = params.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Math.round in dp: 16dp at density 1.5 gives 24px, and each button then gets 12px of
        // padding above and below.
        int padding = dp(context, 16);
        root.setPadding(padding, padding, padding, padding);
        addText(root, params.title, 18);
        addText(root, params.message, 14);
        // With no buttons, no button row is added at all.
        if (!params.buttons.isEmpty()) {
            LinearLayout buttons = new LinearLayout(context);
            // Any value but VERTICAL, null included, lays the buttons out in a row.
            boolean horizontal = params.orientation != Orientation.VERTICAL;
            buttons.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            for (final ButtonParam buttonParam : params.buttons) {
                TextView button = new TextView(context);
                button.setText(buttonParam.text);
                button.setGravity(Gravity.CENTER);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                button.setPadding(0, padding / 2, 0, padding / 2);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs before the dismiss, so it still sees the dialog open;
                        // a button without a listener can still dismiss.
                        if (buttonParam.clickListener != null) {
                            buttonParam.clickListener.onClick(dialog, v);
                        }
                        if (buttonParam.dismissOnClick) {
                            dialog.dismiss();
                        }
                    }
                });
                // In a row every button gets width 0 and weight 1, so three buttons take a third
                // each; in a column every button spans the full width.
                buttons.addView(button, horizontal
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            root.addView(buttons, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    public void onStart() {
        // Cancelable is set on the fragment itself; outside touch belongs to the window dialog and
        // is skipped while getDialog() is null.
        dialog.setCancelable(params.cancelable);
        if (dialog.getDialog() != null) {
            dialog.getDialog().setCanceledOnTouchOutside(params.canceledOnTouchOutside);
        }
    }

    private static void addText(LinearLayout root, TextParam param, int sizeSp) {
        // A missing param or empty text adds no view, so neither its gravity nor its size takes
        // effect.
        if (param == null || TextUtils.isEmpty(param.text)) {
            return;
        }
        TextView view = new TextView(root.getContext());
        view.setText(param.text);
        view.setGravity(param.gravity);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        root.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
