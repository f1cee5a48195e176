/*
 * The card of the balance page's top-up panel that shows one top-up method (a pay-method row
 * model): its title and subtitle, and a check mark when the card is selected in the CHECK style.
 */
package com.didi.sdk.global.balance.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.sdk.global.sign.model.local.PayMethodItemInfo;

public class TopUpMethodCardView extends LinearLayout {

    /** How the card marks its selection. */
    public enum STYLE {
        CHECK
    }

    private final TextView titleView;
    private final TextView subTitleView;
    private final CheckBox checkView;
    private STYLE selectStyle;
    private PayMethodItemInfo info;

    public TopUpMethodCardView(Context context) {
        this(context, null);
    }

    /**
     * The card's views are built in code. Title over subtitle fill a vertical column that takes
     * all spare width (width 0, weight 1), and the check box sits at the end. The box is not
     * clickable, so taps reach the card, and it stays hidden until the CHECK style is set.
     */
    public TopUpMethodCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        subTitleView = new TextView(context);
        texts.addView(titleView);
        texts.addView(subTitleView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        checkView = new CheckBox(context);
        checkView.setClickable(false);
        checkView.setVisibility(GONE);
        addView(checkView);
    }

    /**
     * A null info clears the title and hides the subtitle. An empty subtitle is hidden as well, so
     * the title stands alone.
     */
    public void setPayMethodItemInfo(PayMethodItemInfo info) {
        this.info = info;
        titleView.setText(info == null ? null : info.title);
        boolean hasSubTitle = info != null && !TextUtils.isEmpty(info.subTitle);
        subTitleView.setText(hasSubTitle ? info.subTitle : null);
        subTitleView.setVisibility(hasSubTitle ? VISIBLE : GONE);
    }

    public PayMethodItemInfo getPayMethodItemInfo() {
        return info;
    }

    /**
     * Style and selection both end in updateCheck, so they may be set in either order.
     */
    public void setSelectStyle(STYLE style) {
        this.selectStyle = style;
        updateCheck();
    }

    public void setIsSelected(boolean selected) {
        setSelected(selected);
        updateCheck();
    }

    /**
     * The box shows only in the CHECK style and is checked only when the card is also selected.
     * Example: setIsSelected(true) followed by setSelectStyle(CHECK) shows a checked box. With no
     * style set, the box stays hidden and unchecked whatever the selection.
     */
    private void updateCheck() {
        boolean check = selectStyle == STYLE.CHECK;
        checkView.setVisibility(check ? View.VISIBLE : View.GONE);
        checkView.setChecked(check && isSelected());
    }

    /**
     * Enabling or disabling a view does not pass to its children, so each child view is set here
     * to draw the enabled or disabled state with the card.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        titleView.setEnabled(enabled);
        subTitleView.setEnabled(enabled);
        checkView.setEnabled(enabled);
    }
}
