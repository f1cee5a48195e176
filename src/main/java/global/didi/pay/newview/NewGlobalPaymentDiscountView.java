/*
 * Shows a discount summary row (total name and amount with an arrow icon) above a list of
 * per-discount rows that a click on the summary expands or collapses. The constructors call init,
 * which inflates the layout into this view and caches its child views, so init must run before
 * updateView. updateView fills the summary and rebuilds the item rows from a
 * DiscountDeductionDisplayList, then wires the toggle. The visibility of the item container is the
 * only expand/collapse state, read by the click handler and set by showExpandOrShrinkStatus.
 */
package global.didi.pay.newview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.unified.pay.R;
import com.didi.unifiedPay.sdk.model.DiscountDeduction;
import com.didi.unifiedPay.sdk.model.DiscountDeductionDisplayList;

/*
 * collapsed:
 *   total discount name + value,
 *   arrow
 *
 * expanded:
 *   total discount name + value,
 *   arrow
 *   discount item: name + value
 *   discount item: name + value
 *   ...
 * */
public class NewGlobalPaymentDiscountView extends LinearLayout {
    private LinearLayout mTotalDiscountContainer;
    private TextView mTvDiscount;
    private TextView mTvDiscountMount;
    private ImageView mIvDiscountIcon;

    /**
     * Holds one inflated item row per DiscountDeduction; its visibility doubles as the expanded
     * flag.
     */
    private LinearLayout mDiscountContainer;

    public NewGlobalPaymentDiscountView(Context context) {
        super(context);
        init();
    }

    public NewGlobalPaymentDiscountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewGlobalPaymentDiscountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with this as root attaches the layout as children, so the lookups below find its
     * views.
     */
    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.new_g_payment_discount, this);
        mTotalDiscountContainer = view.findViewById(R.id.ll_total_discount);
        mTvDiscount = view.findViewById(R.id.tv_discount);
        mTvDiscountMount = view.findViewById(R.id.tv_discount_mount);
        mIvDiscountIcon = view.findViewById(R.id.iv_discount_icon);
        mDiscountContainer = view.findViewById(R.id.ll_discount_container);
    }

    /**
     * true shows the rows and turns the arrow to -90 degrees; false hides them (GONE) and turns it
     * to 90.
     */
    private void showExpandOrShrinkStatus(boolean z) {
        mDiscountContainer.setVisibility(z ? VISIBLE : GONE);
        mIvDiscountIcon.setRotation(z ? ((float)-90) : 90);
    }

    /**
     * The display object must be non-null, and onStatusChange must be non-null whenever the list
     * has items, since each click runs it. Every call rebuilds the rows and ends expanded.
     */
    public void updateView(DiscountDeductionDisplayList discountDeductionDisplay, Runnable onStatusChange) {
        mTvDiscount.setText(discountDeductionDisplay.totalDiscountName);
        mTvDiscountMount.setText(discountDeductionDisplay.totalDiscountDeduction);

        DiscountDeduction[] discountDeductionList = discountDeductionDisplay.discountDeductionList;
        // With no items, the container is hidden and the arrow is made INVISIBLE, so it keeps its
        // space; the old click listener is removed, so a click cannot show the stale rows.
        if (discountDeductionList == null || discountDeductionList.length == 0) {
            mDiscountContainer.setVisibility(GONE);
            mIvDiscountIcon.setVisibility(INVISIBLE);
            mTotalDiscountContainer.setOnClickListener(null);
            return;
        }

        mIvDiscountIcon.setVisibility(VISIBLE);
        //0. clear all
        mDiscountContainer.removeAllViews();

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (DiscountDeduction discountDeduction : discountDeductionDisplay.discountDeductionList) {
            // attachToRoot is false so the row gets layout params from the container but is added
            // explicitly below.
            View discountDeductionItemView = layoutInflater.inflate(R.layout.new_g_payment_discount_item, mDiscountContainer, false);
            TextView tvDiscountName = discountDeductionItemView.findViewById(R.id.tv_discount_name);
            TextView tvDiscountDeduction = discountDeductionItemView.findViewById(R.id.tv_discount_deduction);
            tvDiscountName.setText(discountDeduction.discountName);
            tvDiscountDeduction.setText(discountDeduction.discountDeduction);
            mDiscountContainer.addView(discountDeductionItemView);
        }

        mTotalDiscountContainer.setOnClickListener(view -> {
            // The new state is the opposite of the current one: right after updateView the
            // container is VISIBLE, so the first click gives false and collapses the rows.
            boolean isNewExpandStatus = mDiscountContainer.getVisibility() != VISIBLE;
            showExpandOrShrinkStatus(isNewExpandStatus);
            // The callback runs after the visibility change, so it sees the new state.
            onStatusChange.run();
        });

        showExpandOrShrinkStatus(true);
    }
}
