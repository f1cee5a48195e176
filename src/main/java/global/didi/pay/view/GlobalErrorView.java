/*
 * A LinearLayout showing an error icon and text, both taken from the g_payment_error layout when
 * the view is built.
 */
package global.didi.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.unified.pay.R;

public class GlobalErrorView extends LinearLayout {

    private ImageView mIconView;
    private TextView mTextTV;

    public GlobalErrorView(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor routes here with null attrs, so both construction paths run
     * init exactly once.
     */
    public GlobalErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Passing this as root attaches the inflated children to this view, which must happen
        // before findViewById or both fields would end up null.
        LayoutInflater.from(getContext()).inflate(R.layout.g_payment_error, this);
        mIconView = (ImageView) findViewById(R.id.g_payment_error_icon);
        mTextTV = (TextView) findViewById(R.id.g_payment_error_text);
    }
}
