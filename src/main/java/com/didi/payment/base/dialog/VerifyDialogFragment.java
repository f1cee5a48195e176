/*
 * Shows a non-cancelable verification popup with an optional header image, a title, content text
 * and two action buttons. Callers configure it through the nested Builder, which writes straight
 * into one dialog instance. initView later reads those fields to fill the layout, so every setter
 * has to run before the view is built. Button taps are passed to an OnClickListener together with
 * the dialog itself, and only the close button dismisses the popup on its own.
 */
package com.didi.payment.base.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.didi.payment.base.core.R;
import com.didi.sdk.view.SimplePopupBase;

public class VerifyDialogFragment extends SimplePopupBase {

    private String title;
    private String content;
    private String positiveText;
    private String negativeText;
    private int imageRes;
    /**
     * Defaults to false, which leaves the close button invisible while it still takes up its place
     * in the layout.
     */
    private boolean show = false;
    private OnClickListener listener;

    @Override
    protected int getLayout() {
        return R.layout.fragment_verify_dialog;
    }

    @Override
    protected void initView() {

        ImageView closeBtn = mRootView.findViewById(R.id.vd_btn_close);
        ImageView headerIv = mRootView.findViewById(R.id.vd_header_iv);
        TextView titleTv = mRootView.findViewById(R.id.vd_title_tv);
        TextView contentTv = mRootView.findViewById(R.id.vd_content_tv);
        TextView positiveBtn = mRootView.findViewById(R.id.vd_btn_pos);
        TextView negativeBtn = mRootView.findViewById(R.id.vd_btn_neg);

        //close
        closeBtn.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //image
        if (imageRes != 0) {
            headerIv.setVisibility(View.VISIBLE);
            headerIv.setImageResource(imageRes);
        } else {
            headerIv.setVisibility(View.GONE);
        }
        //title
        titleTv.setText(title);
        //content
        contentTv.setText(content);
        //positive
        positiveBtn.setText(positiveText);
        // Neither action button dismisses the dialog. The listener receives the dialog so it can
        // decide what to do, and with no listener set a tap does nothing.
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositiveClick(VerifyDialogFragment.this);
                }
            }
        });
        //negative
        negativeBtn.setText(negativeText);
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNegativeClick(VerifyDialogFragment.this);
                }
            }
        });
        // With cancellation turned off, the close button and the listener's own calls are the only
        // ways the popup closes.
        setCancelable(false);
    }

    public static class Builder {

        /**
         * Created once per Builder, so create always returns this same instance, and setters
         * called after create still change it.
         */
        VerifyDialogFragment dialog = new VerifyDialogFragment();

        public Builder() {
        }

        public VerifyDialogFragment create() {

            return dialog;
        }

        /**
         * Both button labels and the shared listener are set in one call, so they cannot be
         * configured separately.
         */
        public Builder setClickListener(String pos, String neg, OnClickListener listener) {
            dialog.positiveText = pos;
            dialog.negativeText = neg;
            dialog.listener = listener;
            return this;
        }

        public Builder setContent(String content) {
            dialog.content = content;
            return this;
        }

        public Builder setImageRes(int res) {
            dialog.imageRes = res;
            return this;
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder showCloseBtn(boolean show) {
            dialog.show = show;
            return this;
        }
    }

    public interface OnClickListener {
        void onPositiveClick(VerifyDialogFragment dialog);

        void onNegativeClick(VerifyDialogFragment dialog);
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        super.show(manager, tag);

    }
}
