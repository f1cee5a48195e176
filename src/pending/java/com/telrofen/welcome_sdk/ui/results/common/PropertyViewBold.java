/*
 * Row view that shows a name and a value. The value text can take a color from a ResultsStatus.
 * The view inflates its layout, and ButterKnife binds tvName and tvValue. The name comes from an
 * XML attribute or a setter, and each setValue overload stores its input and then redraws through
 * updateViews.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.R2;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;

public class PropertyViewBold extends LinearLayout {
    @BindView(R2.id.tvName)
    TextView tvName;
    @BindView(R2.id.tvValue)
    TextView tvValue;
    private ResultsStatus status;
    private String valueText;

    public PropertyViewBold(Context context) {
        this(context, null);
    }

    public PropertyViewBold(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PropertyViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PropertyViewBold(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Inflation must come before binding, and binding before reading attributes, because tvName is
     * set from the attributes.
     */
    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.onboard_sdk_results_property_view_bold, this);
        ButterKnife.bind(this);
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.onboard_sdk_PropertyViewBold,
                    0, 0);
            int nameId = attributes.
                    getResourceId(R.styleable.onboard_sdk_PropertyViewBold_onboard_sdk_name, 0);
            // Zero is the default for a missing attribute, so the layout's own name text is kept
            // in that case.
            if (nameId != 0) {
                this.tvName.setText(nameId);
            }
            // The TypedArray must be recycled after reading and is not touched afterwards.
            attributes.recycle();
        }
    }

    /**
     * A null value is ignored. The stored status is left as it is, so a color set by an earlier
     * Pair call still applies to the new text.
     */
    public void setValue(String value) {
        if (value == null) {
            return;
        }
        this.valueText = value;
        updateViews();
    }

    public void setValue(Pair<String, ResultsStatus> valueDecision) {
        // A null pair changes nothing. A pair whose first is null shows empty text.
        if (valueDecision != null) {
            this.valueText = valueDecision.first;
            this.status = valueDecision.second;
            updateViews();
        }
    }

    private void updateViews() {
        // Until a status has been set, the text keeps the color from the inflated layout.
        if (this.status != null) {
            this.tvValue.setTextColor(ContextCompat.getColor(this.getContext(), this.status.getColorResId()));
        }
        this.tvValue.setText(this.valueText);
    }
}
