/*
 * The operation banner panel of a wallet result page: one picture per entry of the section, each
 * reported to the listener as shown when drawn and as clicked when tapped. A missing or empty
 * section hides the panel.
 */
package com.didi.payment.wallet.global.wallet.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.didi.payment.base.utils.GlideUtils;
import com.didi.payment.wallet.global.model.resp.model.WalletOperationItem;
import com.didi.payment.wallet.global.model.resp.model.WalletOperationSection;
import com.didi.payment.wallet.global.wallet.contract.WalletOperationBannerContract;

public class WalletOperationBannerSectionView extends WalletAbsSectionView<WalletOperationSection, WalletOperationBannerContract.Listener> {

    public WalletOperationBannerSectionView(Context context) {
        super(context);
    }

    public WalletOperationBannerSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // Hidden from the start; only an updateContent call with at least one entry shows it.
        setOrientation(VERTICAL);
        setVisibility(View.GONE);
    }

    @Override
    public void updateContent(WalletOperationSection section) {
        // Old pictures are removed first, so a repeated update replaces the entries instead of
        // adding to them, and an empty update leaves nothing behind.
        removeAllViews();
        if (section == null || section.getItems() == null || section.getItems().isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        for (final WalletOperationItem item : section.getItems()) {
            ImageView image = new ImageView(getContext());
            // With a match_parent width and a wrap_content height, this lets each picture's height
            // follow its aspect ratio.
            image.setAdjustViewBounds(true);
            GlideUtils.with2load2into(getContext(), item.getImageUrl(), image);
            // Each picture's click listener holds its own loop item.
            image.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onOperationItemClicked(item);
                }
            });
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // "Shown" is reported when the picture is added, not when it is seen on screen. Each
            // updateContent call reports every entry again, and nothing is reported while no
            // listener is set.
            if (mListener != null) {
                mListener.onOperationItemShown(item);
            }
        }
    }
}
