/*
 * Shows one payment type as a row: an icon, a name, an optional description, a red-point badge and
 * an arrow. setCurrentSelectedType stores the type for getCurrentSelectedType and sets the icon
 * and name from it. The description, badge and arrow are set separately. Every setter uses child
 * views that init finds, so the constructor must have run first.
 */
package global.didi.pay.newview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.payment.base.utils.GlideUtils;
import com.didi.unified.pay.R;

import global.didi.pay.model.GlobalPayType;

public class NewGlobalPaymentChannelView extends LinearLayout {

    private GlobalPayType mCurrentSelectedType;

    private ImageView mIconView;

    private TextView mTextTV, mRedPointView, mTextDesc;

    private ImageView mArrowView;

    public NewGlobalPaymentChannelView(Context context) {
        this(context, null);
    }

    public NewGlobalPaymentChannelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated views directly to this LinearLayout, so
        // the findViewById calls below search that tree.
        LayoutInflater.from(getContext()).inflate(R.layout.new_g_payment_paytype, this);
        mIconView = (ImageView) findViewById(R.id.g_payment_paytype_icon);
        mTextTV = (TextView) findViewById(R.id.g_payment_paytype_name);
        mRedPointView = (TextView) findViewById(R.id.g_payment_red_point);
        mTextDesc = (TextView) findViewById(R.id.g_payment_paytype_desc);
        mArrowView = (ImageView) findViewById(R.id.iv_arrow);
    }

    private void loadImg(String url) {
        GlideUtils.with2load2into(getContext(), url, mIconView);
    }

    public GlobalPayType getCurrentSelectedType() {
        return mCurrentSelectedType;
    }

    public TextView getTextView() {
        return mTextTV;
    }

    public void payMethodArrowShowOrHide(boolean isShow){
        mArrowView.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    /**
     * A non-empty iconUrl wins over iconRes. For example, a type with both a URL and iconRes 5
     * loads the URL, and a type with neither hides the icon. type must not be null, because its
     * fields are read directly.
     */
    public void setCurrentSelectedType(GlobalPayType type) {
        mCurrentSelectedType = type;
        if (!TextUtils.isEmpty(type.iconUrl)) {
            mIconView.setVisibility(VISIBLE);
            mIconView.setBackgroundResource(0);
            loadImg(type.iconUrl);
        } else if (type.iconRes > 0) {
            mIconView.setVisibility(VISIBLE);
            mIconView.setImageDrawable(null);
            setIcon(type.iconRes);
        } else {
            mIconView.setVisibility(GONE);
        }

        setName(type.name);
    }

    public void setDesc(String desc) {
        if (TextUtils.isEmpty(desc)) {
            mTextDesc.setVisibility(GONE);
        } else {
            mTextDesc.setText(desc);
            mTextDesc.setVisibility(VISIBLE);
        }
    }

    public void setIcon(int resId) {
        // The resource is set as the view's background, not its image content.
        mIconView.setBackgroundResource(resId);
    }

    public void setName(String text) {
        // Null or empty text hides the name instead of leaving a blank line, the same rule setDesc
        // uses.
        if (TextUtils.isEmpty(text)) {
            mTextTV.setVisibility(GONE);
        } else {
            mTextTV.setVisibility(VISIBLE);
            mTextTV.setText(text);
        }
    }

    public void setRedPointVisibility(int visibility) {
        mRedPointView.setVisibility(visibility);

    }
}
