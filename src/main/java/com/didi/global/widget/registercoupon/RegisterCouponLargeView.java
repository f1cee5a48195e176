/*
 * Inflates a layout holding a logo image and a RegisterCouponView, then loads a logo URL with
 * Glide and forwards the background color and text lines to the inner view, which runs its own
 * rotation. Every constructor routes into initViews, so the child references are set before
 * bindData can run.
 */
package com.didi.global.widget.registercoupon;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.didi.global.widget.registercoupon.data.TextLineBean;

import java.util.List;

/**
 * Composite view combining a logo icon with a RegisterCouponView.
 */
public class RegisterCouponLargeView extends FrameLayout {

    private ImageView logoIcon;
    private FrameLayout logoContainer;
    private RegisterCouponView couponView;

    public RegisterCouponLargeView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public RegisterCouponLargeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RegisterCouponLargeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public RegisterCouponLargeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this as the root attaches the inflated children directly to this FrameLayout, so
        // the findViewById calls below search this view's own subtree.
        View view = LayoutInflater.from(context).inflate(R.layout.recp_large_view_register_coupon, this);
        logoIcon = view.findViewById(R.id.recp_logo_icon);
        logoContainer = view.findViewById(R.id.container_logo);
        couponView = view.findViewById(R.id.recp_view_registercoupon);
    }

    /**
     * Binds data to the composite view.
     *
     * @param logoUrl         logo image URL; loaded only when not empty
     * @param backgroundColor background color passed to the coupon view
     * @param lines           list of TextLineBean passed to the coupon view
     */
    public void bindData(String logoUrl, String backgroundColor, List<TextLineBean> lines) {
        // Guard so that neither the Glide load nor the child update runs without a context.
        if (getContext() == null) return;

        // logo_icon
        if (!TextUtils.isEmpty(logoUrl)
                && RegisterCouponView.isContextValid(getContext())) {
            Glide.with(getContext()).load(logoUrl).into(logoIcon);
        }

        // RegisterCouponView handles its own empty state internally
        if (couponView != null) {
            // Null when the inflated layout lacks that id; otherwise all line handling, empty
            // lists included, is left to setData.
            couponView.setData(backgroundColor, lines);
        }
    }
}
