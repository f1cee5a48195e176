/*
 * Shows a modal dialog with an optional title, icon, message, description and submit and cancel
 * buttons inside BaseDialog's frame. Builder gathers the settings into one DialogParams object,
 * and the dialog keeps that same object by reference. onCreate adds the body layout and finds its
 * views. Every onStart then runs bindParams, so the settings are applied again each time the
 * dialog is shown.
 */
package com.didiglobal.driver.core.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garvidor.didi.util.DensityUtils;
import to.AccountUtils;
import util.StringUtils2;

@Deprecated
public class CommonDialog extends BaseDialog {

    public enum IconType {
        RIGHT, INFO, NONE
    }

    public static class Builder {


        private DialogParams params;

        private Context context;

        private CommonDialog dialog;

        public Builder(Context context) {
            this.context = context;
            params = new DialogParams();
        }

        /**
         * Creates the dialog on the first call and reuses it after that. If the context is a
         * finishing Activity, the dialog is returned without being shown, so callers cannot assume
         * it is visible.
         */
        public CommonDialog showDialog() {
            if (dialog == null) {
                dialog = new CommonDialog(context, params);
            }
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return dialog;
            }

            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }

            return dialog;
        }

        /**
         * Only a dialog that is showing is dismissed and dropped. The next showDialog then builds
         * a new dialog from the same params, which picks up any setter calls made in between.
         */
        public void dismissDialog() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        /**
         * In bindParams this flag also decides whether the cancel button and the cancel callbacks
         * are wired at all. It starts true.
         */
        public Builder setCancelable2(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setListener(ActionListener listener) {
            params.listener = listener;
            return this;
        }

        public Builder setMessage(String message) {
            params.message = message;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            params.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitClickListener(View.OnClickListener listener) {
            params.submitListener = listener;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            params.submitText = submitText;
            return this;
        }

    }

    /**
     * Holds the message text, not the title; the title goes to BaseDialog's title bar.
     */
    private TextView titleView2;
    private TextView descView;
    private DialogParams params;
    private IconType iconType;


    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, DialogParams params) {
        super(context);
        this.params = params;
    }


    /**
     * Needs params to be non-null, and only the two-argument constructor sets it. A missing icon
     * type becomes NONE.
     */
    private void initViews3() {
        titleView2 = (TextView) findViewById(com.didiglobal.driver.core.R.id.tvMsg);
        descView = (TextView) findViewById(com.didiglobal.driver.core.R.id.tv_desp);
        descView.setVisibility(View.GONE);
        iconType = params.iconType == null ? IconType.NONE : params.iconType;
    }

    private void bindParams() {
        if (!StringUtils2.isEmpty(params.submitText)) {
            setSubmitButton(params.submitText, null);
        }

        // A dialog that is not cancelable gets no cancel button and no cancel handler from this
        // step.
        if (params.cancelable) {
            if (!StringUtils2.isEmpty(params.cancelText)) {
                setCancelButton(params.cancelText, null);
            }
            setCancelListener(params.cancelListener);
        }

        // A non-null submitListener replaces the dismiss handler that setSubmitButton installed
        // when it was given no listener.
        setSubmitListener(params.submitListener);
        setCancelable(params.cancelable);


        // An ActionListener overrides both handlers set above. Its callbacks do not dismiss, so
        // the dialog stays open unless they close it.
        if (params.listener != null) {
            setSubmitListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    params.listener.submit();
                }
            });
            if (params.cancelable) {
                setCancelListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        params.listener.cancel();
                    }
                });
            }
        }

        switch (iconType) {
            case RIGHT:
                iconView.setBackgroundResource(com.didiglobal.driver.core.R.drawable.driver_sdk_icon_ok);
                iconView.setVisibility(View.VISIBLE);
                break;
            case INFO:
                iconView.setBackgroundResource(com.didiglobal.driver.core.R.drawable.driver_sdk_icon_info);
                iconView.setVisibility(View.VISIBLE);
                break;
            default:
                iconView.setVisibility(View.GONE);
                break;
        }

        if (!TextUtils.isEmpty(params.title)) {
            setTitleText(params.title);
            setTitleTypeface(Typeface.DEFAULT_BOLD);
        }

        if (!TextUtils.isEmpty(params.message)) {

            // The message goes through AccountUtils.c before it is displayed.
            titleView2.setText(AccountUtils.c(params.message));
        }
        if (!StringUtils2.isEmpty(params.description)) {
            descView.setText(params.description);
        }

        // An empty message or description hides its view, even if that view still holds text from
        // an earlier show.
        titleView2.setVisibility(TextUtils.isEmpty(params.message) ? View.GONE : View.VISIBLE);
        descView.setVisibility(StringUtils2.isEmpty(params.description) ? View.GONE : View.VISIBLE);

        // A zero color or size means unset and falls back to a resource. For example, titleSize 0
        // uses font_size_md_20 as pixels, while titleSize 18 goes through DensityUtils.j first.
        // Gravity 0 likewise becomes CENTER.
        titleView2.setTextColor(params.titleColor == 0 ? getContext().getResources().getColor(com.didiglobal.resource.R.color.black) : params.titleColor);
        descView.setTextColor(params.descColor == 0 ? getContext().getResources().getColor(com.didiglobal.resource.R.color.gray_d) : params.descColor);

        titleView2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                               params.titleSize == 0 ? getContext().getResources().getDimension(com.didiglobal.resource.R.dimen.font_size_md_20) : DensityUtils.j(params.titleSize));
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                             params.descSize == 0 ? getContext().getResources().getDimension(com.didiglobal.resource.R.dimen.font_size_md) : DensityUtils.j(params.descSize));
        descView.setGravity(params.gravity == 0 ? Gravity.CENTER : params.gravity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The body must be added before initViews3 runs, so that its views can be found.
        super.setContentLayout(com.didiglobal.driver.core.R.layout.driver_sdk_didi_dialog);
        initViews3();
    }

    @Override
    protected void onStart() {
        // Binding here rather than in onCreate makes it run again on every show.
        super.onStart();
        bindParams();
    }
}
