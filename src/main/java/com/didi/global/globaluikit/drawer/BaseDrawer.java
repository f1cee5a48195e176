/*
 * Base for bottom drawers shown in a full-screen PopupWindow over the host Activity. Subclasses
 * supply a content layout id and a canShow check; show inflates the shared root layout, adds the
 * content (optionally wrapped to its own height), wires outside-tap dismissal and shows the popup
 * at the bottom of the Activity's decor view. Setters such as setFocusable, setClickOutsideToClose
 * and setWrapContent are read only while the popup is being built, so they must be called before
 * show. DrawerHolder tracks a single current drawer, and showing a new one dismisses the previous.
 */
package com.didi.global.globaluikit.drawer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.core.widget.PopupWindowCompat;

import com.didi.global.globaluikit.button.R;
import com.didi.global.globaluikit.callback.AntiShakeClickListener;
import util.DensityUtil;

/**
 * @desc: 抽屉
 */
public abstract class BaseDrawer {

    /**
     * 默认窗口类型
     */
    protected static final int WINDOW_TYPE_BOTTOM = 1000;


    /**
     * 自定义 showing
     */
    protected boolean useCustomShow = false;
    /**
     * showing
     */
    protected boolean showing;

    /**
     * context
     */
    protected Context context;

    /**
     * 整体根布局
     */
    private LinearLayout rootLayout;

    /**
     * content view
     */
    protected View contentView;

    /**
     * PopupWindow
     */
    private DrawerPopupWindow popupWindow;

    /**
     * focusable
     */
    private boolean focusable;

    /**
     * 点击外部消失
     */
    private boolean clickOutsideToClose;

    /**
     * dismiss 监听器
     */
    private DismissListener dismissListener;

    /**
     * 控件区域自适应
     */
    private boolean wrapContent;

    /**
     * Created only when wrapContent is set; holds contentView at full width and its own height,
     * centered horizontally.
     */
    private RelativeLayout bgContainer;

    /**
     * 点击弹窗外空白处回调
     */
    private AntiShakeClickListener clickCallback;

    /**
     * 是否可获取焦点
     *
     * @return true yes, false no
     */
    public boolean isFocusable() {
        return focusable;
    }

    /**
     * 设置 popupWindow 是否可响应输入事件
     *
     * @param focusable focusable
     */
    public void setFocusable(boolean focusable) {
        // Read only when the popup is constructed in showWithWindowType.
        this.focusable = focusable;
    }

    /**
     * 是否显示
     *
     * @return true yes, false no
     */
    public boolean isShowing() {
        // All three must hold; because dismiss clears showing first, this turns false as soon as
        // dismiss is called.
        return popupWindow != null && showing && popupWindow.isShowing();
    }

    /**
     * 设置点击外部消失
     *
     * @param clickOutsideToClose clickOutsideToClose
     */
    public void setClickOutsideToClose(boolean clickOutsideToClose) {
        // Read in showWithWindowType; changing it after show does not affect the current popup.
        this.clickOutsideToClose = clickOutsideToClose;
    }

    /**
     * 设置 dismiss 监听器
     *
     * @param dismissListener DismissListener
     */
    public void setDismissListener(DismissListener dismissListener) {
        // Stored for popups created later and also forwarded to an existing popup.
        this.dismissListener = dismissListener;
        if (popupWindow != null) {
            popupWindow.setDismissListener(dismissListener);
        }
    }

    /**
     * PopupWindow focusable
     *
     * @param focusable focusable
     */
    public void setPopupFocusable(boolean focusable) {
        // A no-op until the first successful show has created the popup.
        if (popupWindow == null) {
            return;
        }
        popupWindow.setFocusable(focusable);
    }

    /**
     * 设置控件区域自适应
     *
     * @param wrapContent true yes false no
     */
    public void setWrapContent(boolean wrapContent) {
        this.wrapContent = wrapContent;
    }

    /**
     * 在根布局中查找控件
     *
     * @param id view id
     * @param <T> return View
     * @return view
     */
    protected <T extends View> T findView(@IdRes int id) {
        // Searches rootLayout, which holds the drawer frame and the content; it returns null until
        // initView has run inside show.
        return rootLayout == null ? null : (T) rootLayout.findViewById(id);
    }

    /**
     * 子类实现
     *
     * @return 是否可以弹窗
     */
    protected abstract boolean canShow();

    /**
     * Constructor
     *
     * @param context Context Object
     */
    public BaseDrawer(Context context) {
        // No views are built here; inflation waits until show.
        this.context = context;
    }

    /**
     * Runs on every show that passes the early checks, so each show inflates a fresh root layout;
     * with a layout id of 0, whatever contentView a subclass already assigned is added, and if
     * there is none, only the root layout is shown.
     */
    private void initView() {
        rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.lego_drawer_layout, null);
        if (getLayoutId() != 0) {
            contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        }
        if (contentView != null) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            if (wrapContent) {
                bgContainer = new RelativeLayout(context);
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                bgContainer.addView(contentView, rlp);
                rootLayout.addView(bgContainer);
            } else {
                rootLayout.addView(contentView);
            }
        }
    }

    /**
     * 设置布局id
     *
     * @return LayoutRes
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Hook used when useCustomShow is true: show then calls only this, skipping all popup setup,
     * the showing flag and DrawerHolder.
     */
    protected void onShowCustom() {
    }

    /**
     * Shows using WINDOW_TYPE_BOTTOM as the popup's window layout type.
     */
    public void show() {
        showWithWindowType(WINDOW_TYPE_BOTTOM);
    }

    public void showWithWindowType(int windowType) {
        // A non-Activity context or a finishing Activity makes show return silently.
        Activity mActivity = context instanceof Activity ? (Activity) context : null;
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // A repeated show while this drawer is marked showing is ignored.
        if (showing) {
            return;
        }

        if (useCustomShow) {
            onShowCustom();
            return;
        }

        // Inflation happens before canShow, so canShow can inspect the views through findView; a
        // false result leaves them inflated but not shown.
        initView();

        if (!canShow()) {
            return;
        }

        // When clickOutsideToClose is set, the root layout must contain this view, because the
        // result is used without a null check.
        final View bgInner = findView(R.id.g_bottom_pop_bg);
        if (clickOutsideToClose) {
            bgInner.setOnClickListener(new AntiShakeClickListener() {
                @Override
                public void onAntiShakeClick(View v) {
                    // The outside-tap callback runs before the drawer is dismissed.
                    if (clickCallback != null) {
                        clickCallback.onClick(v);
                    }
                    dismiss();
                }
            });
        }

        // The popup is given full width and height, so the root layout covers the screen around
        // the content.
        popupWindow = new DrawerPopupWindow(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, contentView,
                context, isFocusable(), dismissListener);
        // Adjust-resize lets the soft keyboard resize the window instead of covering the content.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (contentView != null) {
            // The entry animation is attached before showing so it plays when the content first
            // draws.
            contentView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.lego_drawer_bottom_in));
        }
        // Disabling clipping lets the popup window extend past the screen bounds.
        popupWindow.setClippingEnabled(false);

        // A transparent background leaves only the root layout's own drawing visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Sets the popup focusable whatever the focusable field holds.
        setPopupFocusable(true);
        // Applies the caller's window type before showing.
        PopupWindowCompat.setWindowLayoutType(popupWindow, windowType);
        try {
            // Anchored to the decor view at bottom-center with no offset.
            popupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            //处理底部虚拟键盘遮挡
            if (contentView != null && DensityUtil.hasNavigationBar(mActivity)) {
                // The bottom margin grows by the navigation bar height, for example 0 plus a 48px
                // bar gives 48; the params are RelativeLayout ones when wrapped in bgContainer and
                // LinearLayout ones when added straight to rootLayout.
                ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) contentView.getLayoutParams()).bottomMargin += DensityUtil.getNavigationBarHeight(mActivity);
                    contentView.setLayoutParams(layoutParams);
                } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) contentView.getLayoutParams()).bottomMargin += DensityUtil.getNavigationBarHeight(mActivity);
                    contentView.setLayoutParams(layoutParams);
                }
            }
            // showing and DrawerHolder change only when the steps above succeed.
            showing = true;
            // Any other current drawer is dismissed and this one is assigned afterwards, so only
            // one drawer is tracked at a time.
            if (DrawerHolder.sCurrentDrawer == null) {
                DrawerHolder.sCurrentDrawer = this;
            } else {
                DrawerHolder.sCurrentDrawer.dismiss();
                DrawerHolder.sCurrentDrawer = this;
            }
        } catch (Exception e) {
            // A failure is only logged, and the drawer stays unmarked as showing.
            e.printStackTrace();
        }

        // Registered after the show attempt, so any later close of this popup clears the
        // current-drawer slot; this listener is separate from the DismissListener given to the
        // popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showing = false;
                DrawerHolder.sCurrentDrawer = null;
            }
        });
    }

    /**
     * dismiss
     */
    public void dismiss() {
        // The flag is cleared even when no popup exists, so a later show is not blocked.
        showing = false;
        if (popupWindow == null) {
            return;
        }
        popupWindow.dismissDrawer();
    }

    /**
     * 点击外部回调
     *
     * @param callback callback
     */
    public void setClickCallback(AntiShakeClickListener callback) {
        // Used only when clickOutsideToClose is set, and invoked before dismissal.
        this.clickCallback = callback;
    }

}
