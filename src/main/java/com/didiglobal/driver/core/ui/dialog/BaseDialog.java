/*
 * Provides a dialog frame with an optional title bar, icon, content area and submit and cancel
 * buttons, which subclasses fill in. The constructor sets the frame layout and looks up its views,
 * so the setters work before the dialog is shown; the title bar and icon start hidden. Subclasses
 * place their own body in the content area through setContentLayout or addContent. onStart sets
 * the window width each time the dialog appears.
 */
package com.didiglobal.driver.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.sdk.util.StatusBarUtil;
import com.didiglobal.flavor.R;

@Deprecated
public class BaseDialog extends Dialog {

    private RelativeLayout contentLayout;
    private TextView titleView;
    private View layoutTitle;
    private LinearLayout msgLayout;
    protected View iconView;
    private FrameLayout iconTitleLayout;
    private ImageView titleBgImage;
    protected View buttonSeparator;
    protected Button submitButton;
    protected Button cancelButton;

    public BaseDialog(Context context) {
        super(context, com.didichuxing.driver.R.style.Dialog);
        initViews();
    }

    /**
     * Runs from the constructor, before onCreate, so subclasses can rely on these fields in
     * onCreate.
     */
    private void initViews() {
        super.setContentView(R.layout.driver_sdk_didi_ex_dialog_layout);
        layoutTitle = findViewById(R.id.layout_title);
        layoutTitle.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.title_tv);

        iconView = findViewById(R.id.ivIcon);
        iconView.setVisibility(View.GONE);

        iconTitleLayout = (FrameLayout) findViewById(R.id.iconTitleLayout);
        iconTitleLayout.setVisibility(View.GONE);

        msgLayout = (LinearLayout) findViewById(R.id.msg_layout);

        contentLayout = (RelativeLayout) findViewById(R.id.layout_content);

        buttonSeparator = findViewById(R.id.item_btn_sep);
        titleBgImage = (ImageView) findViewById(R.id.imgTitleBg);

        submitButton = (Button) findViewById(R.id.submit_btn);
        cancelButton = (Button) findViewById(R.id.cancel_btn);
    }

    /**
     * This call is the only way the title bar becomes visible, and it stays visible afterwards.
     */
    public void setTitleText(String text) {
        layoutTitle.setVisibility(View.VISIBLE);
        titleView.setText(text);
    }

    /**
     * A null listener is ignored, which leaves the button visibility and any earlier handler
     * unchanged. Otherwise the cancel button and separator are shown.
     */
    public void setCancelListener(View.OnClickListener listener) {
        if (listener == null) {
            return;
        }
        cancelButton.setVisibility(View.VISIBLE);
        buttonSeparator.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(listener);
    }

    /**
     * Shows the cancel button and separator. A null listener installs a handler that only
     * dismisses the dialog, unlike setCancelListener, which ignores null.
     */
    public void setCancelButton(String commithName, View.OnClickListener listener) {
        cancelButton.setText(commithName);
        cancelButton.setVisibility(View.VISIBLE);
        buttonSeparator.setVisibility(View.VISIBLE);
        if (listener != null) {
            cancelButton.setOnClickListener(listener);
        } else {
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Null is ignored, as it is in setCancelListener.
     */
    public void setSubmitListener(View.OnClickListener listener) {
        if (listener == null) {
            return;
        }
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(listener);
    }

    /**
     * A null listener makes the submit button simply dismiss the dialog.
     */
    public void setSubmitButton(String submitName, View.OnClickListener listener) {
        submitButton.setText(submitName);
        submitButton.setVisibility(View.VISIBLE);

        if (listener != null) {
            submitButton.setOnClickListener(listener);
        } else {
            submitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public void setTitleTypeface(Typeface typeface) {
        titleView.setTypeface(typeface);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The width comes from StatusBarUtil.b on every start; the height keeps the window's
        // existing value.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = StatusBarUtil.b(getContext());
        getWindow().setAttributes(lp);

    }

    /**
     * Inflates with no root, so the view's own layout params are discarded and addContent's are
     * used instead.
     */
    public void setContentLayout(int layoutResID) {
        addContent(getLayoutInflater().inflate(layoutResID, null));
    }

    public void addContent(View view) {
        // If the view already has a parent, only this view is removed from that parent, so that
        // the view can be added here.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(view, params);
    }
}
