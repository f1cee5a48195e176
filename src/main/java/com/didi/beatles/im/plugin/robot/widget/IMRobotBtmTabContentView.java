/*
 * Shows an icon over a text label as one bottom-tab item, with two icon sets chosen by theme. When
 * unselected it loads an animated remote image, falling back to a static drawable if the load
 * fails. When selected it shows a static selected drawable instead. setSelected switches between
 * the two states. The load callback re-applies the selected icon if the view became selected while
 * the load was running.
 */
package com.didi.beatles.im.plugin.robot.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.beatles.im.plugin.robot.R;
import com.didi.beatles.im.protocol.host.IMTabInvokeEnv;
import com.didi.beatles.im.utils.imageloader.ImageLoadCallback;
import com.didi.beatles.im.utils.imageloader.ImageLoader;

public class IMRobotBtmTabContentView extends RelativeLayout {

    private static final String TAG = "IMRobotBtmTabContentView";

    private ImageView ivIcon;
    private TextView tvText;

    /**
     * True only when an invoke env is given and its plugin theme equals 1. It is fixed at
     * construction and picks every drawable and remote image used below.
     */
    private final boolean isHelperTheme;

    public IMRobotBtmTabContentView(Context context, AttributeSet attrs) {
        this(context, attrs, null);
    }

    /**
     * invokeEnv may be null, which gives the default theme.
     */
    public IMRobotBtmTabContentView(Context context, AttributeSet attrs,@Nullable IMTabInvokeEnv invokeEnv) {
        super(context, attrs);

        isHelperTheme = invokeEnv != null && invokeEnv.getPluginTheme() == 1;

        // Inflation must come before findViewById and initGif, because both rely on the child
        // views existing.
        inflate(context, R.layout.im_plugin_robot_btm_tab_content_view, this);

        ivIcon = (ImageView) findViewById(R.id.im_tab_icon);
        tvText = (TextView) findViewById(R.id.im_tab_text);

        initGif();
    }

    private void initGif() {
        if (isHelperTheme) {
            loadGif("https://static.images.example/pinche/gift/a28608abc76d94aa2ec351e380f8992d-6ecf5d0d49c09c3e337014806c4e9ba0", R.drawable.im_plugin_robot_tab_icon_helper_nor);
        } else {
            loadGif("https://static.images.example/pinche/gift/3c21c5b2a57e8850f665b7748b410fbe-ffdaf6f2219ac559bd75dd3e0866fe99", R.drawable.im_plugin_robot_tab_icon_nor);
        }
    }

    private void initSelectRes(){
        if (isHelperTheme) {
            ivIcon.setImageResource(R.drawable.im_plugin_robot_tab_icon_helper_sel);
        } else {
            ivIcon.setImageResource(R.drawable.im_plugin_robot_tab_icon_sel);
        }
    }

    /**
     * resId is passed to the loader and is also applied by hand in onFailed.
     */
    private void loadGif(@NonNull String url, @DrawableRes final int resId) {
        ImageLoader.getInstance().loadImage(url, ivIcon, resId, new ImageLoadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailed() {
                ivIcon.setImageResource(resId);
            }

            @Override
            public void onSuccess(Bitmap resource) {
                // a selected tab keeps its static selected icon instead of the animation
                if (ivIcon != null && ivIcon.isSelected()) {
                    initSelectRes();
                }
            }
        });
    }

    @Override
    public void setSelected(boolean selected) {
        // The super call runs first so that isSelected already reports the new state, which a late
        // onSuccess relies on.
        super.setSelected(selected);

        if (selected) {
            initSelectRes();
        } else {
            // Each deselect starts a new remote load.
            initGif();
        }
    }
}
