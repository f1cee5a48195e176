/*
 * Builds a white list row from go_list_layout, with a title in a medium font, a subtitle, and
 * optional setting icon, arrow, switch and radio button. The constructors all run init, which
 * inflates the layout into this view and caches each child by id. Callers then use the setters to
 * show, hide or fill those children. Each setter first checks its cached view for null, so a
 * layout that lacks an id only turns that setter into a no-op.
 */
package com.didi.global.globalone.list;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.global.globalone.R;
import com.didi.global.globalone.radio.GORadioButton;
import com.didi.global.globalone.toggle.GOSwitch;

/*
 通用信息样式控件-列表项样式（含标题和子标题）
 */
public class GOListItem extends ConstraintLayout {
    private            Context       mContext  ;
    // 设置按钮
    private            ImageView     settingView ;
    /**
     * Given the medium typeface in init, while subtitleView keeps the layout's font.
     */
    private            TextView      titleView  ;
    private            TextView      subtitleView ;
    // 箭头指示按钮
    private            ImageView     arrowView  ;
    private            GOSwitch      toggleSwitch  ;
    private            GORadioButton radioButton  ;


    public GOListItem(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GOListItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GOListItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context ;
        // Inflating with this as the parent attaches the children, so rootView is this item and
        // the later lookups search its own children.
        View rootView =  LayoutInflater.from(context).inflate(R.layout.go_list_layout, this);

        settingView = rootView.findViewById(R.id.setting);
        titleView = rootView.findViewById(R.id.title);
        subtitleView = rootView.findViewById(R.id.subtitle);
        arrowView = rootView.findViewById(R.id.arrow);
        toggleSwitch = rootView.findViewById(R.id.go_switch);
        radioButton = rootView.findViewById(R.id.radio);

        // Set in code, so it overrides any background given through XML attributes on the item.
        setBackgroundColor(getResources().getColor(R.color.go_color_global_white));

        // The font is loaded from assets on every construction, and a missing asset makes
        // construction fail.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/DiDiSans-Medium.otf");
        titleView.setTypeface(tf);
    }

    /**
     * The listener is attached to the arrow image only, so clicks elsewhere on the row do not
     * reach it.
     */
    public void setArrowClickListener(OnClickListener listener) {
        if (arrowView != null) {
            arrowView.setOnClickListener(listener);
        }
    }

    // Set arrow visibility
    public void setArrowVisibility(int visibility) {
        if (arrowView != null) {
            arrowView.setVisibility(visibility);
        }
    }

    /**
     * Forwards to GORadioButton's own select callback rather than a click listener.
     */
    public void setRadioSelectListener(GORadioButton.OnSelectListener listener) {
        if (radioButton != null) {
            radioButton.setOnSelectListener(listener);
        }
    }

    public void setRadioVisibility(int visibility) {
        if (radioButton != null) {
            radioButton.setVisibility(visibility);
        }
    }

    public void setSettingVisibility(int visibility){
        if(settingView != null){
            settingView.setVisibility(visibility);
        }
    }

    // Set GOList Subtitle Text
    public void setSubtitle(String subtitle) {
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
        }
    }

    // Set GOList Subtitle visibility
    public void setSubtitleVisibility(int visibility) {
        if (subtitleView != null) {
            subtitleView.setVisibility(visibility);
        }
    }

    // Set GOList Title Text
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Uses the CompoundButton callback, so it fires on checked-state changes from both user taps
     * and code.
     */
    public void setToggleChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        if (toggleSwitch != null) {
            toggleSwitch.setOnCheckedChangeListener(listener);
        }
    }

    public void setToggleVisibility(int visibility) {
        if (toggleSwitch != null) {
            toggleSwitch.setVisibility(visibility);
        }
    }

}
