/*
 * Base for popups that span the screen width at the bottom of the window, with a dimmed background
 * and a shared enter and exit animation. Subclasses supply a layout id and an initView step;
 * onCreateView inflates the layout into mRootView and then calls initView, so subclasses can look
 * up their views there. Both show overloads do nothing while the fragment is already added,
 * visible or being removed.
 */
package com.didi.sdk.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.didi.sdk.base.privatelib.R;

public abstract class SimplePopupBase extends BaseDialogFragment {
    protected View mRootView;
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The animation style is set here and set again in onStart, which also reapplies the
        // transparent background.
        dialog.getWindow().getAttributes().windowAnimations = R.style.common_popup_anim_style;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRootView = inflater.inflate(getLayout(), container);
        initView();
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getAttributes().windowAnimations = R.style.common_popup_anim_style;
        DisplayMetrics metrics = new DisplayMetrics();
        // The display's pixel width is read so that setLayout below makes the popup span the full
        // screen width, while its height wraps the content.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        //页面宽度适应屏幕
        window.setLayout(metrics.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims what lies behind the popup by 0.4 on a scale where 0 is no dimming and 1 is fully
        // dark.
        params.dimAmount = 0.4f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // The guard stops a second show while a first is still attached or leaving, so the base
        // class never posts a duplicate add.
        if (isAdded() || isVisible() || isRemoving()) {
            return;
        }
        super.show(manager, tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        if (isAdded() || isVisible() || isRemoving()) {
            // Returns 0 in place of a back-stack id when the show is skipped.
            return 0;
        }
        return super.show(transaction, tag);
    }

    /**
     * 获取布局layout
     */
    protected abstract int getLayout();

    /**
     * 初始化控件
     */
    protected abstract void initView();
}
