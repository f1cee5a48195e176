/*
 * Button that, at construction, restyles itself from the host's buttonThemeColor. It gets a
 * rounded background that turns light grey when disabled, and a text color chosen from how the
 * theme color compares. Without SDK parameters or a theme color, the XML or default styling is
 * left untouched. The two static builders are public, so other views can reuse the same styling.
 */
package com.didi.security.difaceglobal.appeal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.util.ColorUtils2;
import com.didichuxing.dfbasesdk.utils.DensityUtils;
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil;

public class GlobalFaceButton extends Button {


    public GlobalFaceButton(Context context) {
        super(context);
        init();
    }

    public GlobalFaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GlobalFaceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public GlobalFaceButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Returns null for an empty color. Otherwise it parses the hex string, passing 0xFFFF5F14 as
     * the default, and builds a rounded shape with a 20dp corner radius for each state.
     */
    public static Drawable createButtonBackground(String hexColor){
        if(TextUtils.isEmpty(hexColor)){
            return null;
        }
        int mainColor = ColorUtils2.parseColor(hexColor, 0xFFFF5F14);

        GradientDrawable liveDetectBackground = new GradientDrawable();

        AssitHookUtil.setColor(liveDetectBackground, mainColor);
        float cornerRadius = DensityUtils.dp2px(20.0F);
        liveDetectBackground.setCornerRadius(cornerRadius);


        GradientDrawable disableBackground = new GradientDrawable();
        AssitHookUtil.setColor(disableBackground, 0xFFF2F2F5);
        disableBackground.setCornerRadius(cornerRadius);

        StateListDrawable buttonDrawable = new StateListDrawable();
        // A StateListDrawable uses the first entry that matches, so the disabled entry must come
        // before the empty catch-all, or disabled buttons would show the theme color.
        buttonDrawable.addState(new int[]{-android.R.attr.state_enabled}, disableBackground);
        buttonDrawable.addState(new int[]{}, liveDetectBackground);

        return buttonDrawable;
    }

    /**
     * Returns three colors: grey when disabled, and for pressed and normal the same color, white
     * or near-black.
     */
    public static ColorStateList createTextColor(String hexColor){
        int mainColor = ColorUtils2.parseColor(hexColor, 0xFFFF5F14);

        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };

        int disabledColor = 0xFFBABABF;
        // The comparison is on a signed int, so any color with alpha 0x80 or above is negative and
        // picks white text; e.g. 0xFFFF5F14 gives white.
        boolean useWhiteText = mainColor < 0xFF9E0A;
        int darkColor = useWhiteText ? 0xFFFFFFFF : 0xFF0C0C0D;
        int textColor = useWhiteText ? 0xFFFFFFFF : 0xFF0C0C0D;
        int[] colors = new int[]{disabledColor, darkColor, textColor};
        return new ColorStateList(states, colors);
    }

    /**
     * Runs from every constructor, so XML-inflated and code-created buttons are styled alike.
     */
    private void init(){
        OneSdkParam sdkParam = OneSdkManager.getSdkParam();
        if(sdkParam == null){
            return;
        }
        String hexColor = sdkParam.buttonThemeColor;
        if(TextUtils.isEmpty(hexColor)){
            return;
        }

        Drawable buttonDrawable = createButtonBackground(hexColor);
        setBackground(buttonDrawable);

        ColorStateList textColor = createTextColor(hexColor);
        setTextColor(textColor);
    }
}
