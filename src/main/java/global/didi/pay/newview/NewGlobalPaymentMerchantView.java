/*
 * Shows a merchant row inflated from its own layout, whose value text is shown with the given
 * string or hidden when that string is empty. All constructors chain to the three-argument one, so
 * init runs exactly once and caches the label and value views before setValue can be called.
 */
package global.didi.pay.newview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.unified.pay.R;

public class NewGlobalPaymentMerchantView extends LinearLayout {
    private TextView mLabelTV;
    private TextView mValueTV;
    private ImageView mCheckBox;

    public NewGlobalPaymentMerchantView(Context context) {
        this(context, null);
    }

    public NewGlobalPaymentMerchantView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewGlobalPaymentMerchantView(Context context, @Nullable AttributeSet attrs,
                                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with this as root attaches the children, so findViewById on this view finds them.
     */
    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.new_g_payment_merchant, this);
        mLabelTV = findViewById(R.id.g_payment_merchant_label);
        mValueTV = findViewById(R.id.g_payment_merchant_value);
    }

    /**
     * A null or empty value, for example "", sets the value view to GONE; any other text makes it
     * visible and sets it.
     */
    public void setValue(String value) {
        if (TextUtils.isEmpty(value)) {
            mValueTV.setVisibility(GONE);
        } else {
            mValueTV.setVisibility(VISIBLE);
            mValueTV.setText(value);
        }
    }
}
