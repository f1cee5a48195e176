/*
 * Base RelativeLayout that, from every constructor, inflates the subclass's layout resource into
 * itself, keeps the first inflated child as mContentView and then calls onLayoutReady; subclasses
 * supply getLayoutId and may override the hook.
 */
package com.didiglobal.driver.core.app.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

@Deprecated
public abstract class BaseLayout extends RelativeLayout {

    protected View mContentView;

    public BaseLayout(Context context) {
        super(context);
        initLayout();
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    protected abstract int getLayoutId();

    private void initLayout() {
        setContentView(getLayoutId());
        onLayoutReady();
    }

    private void setContentView(int contentId) {
        inflate(getContext(), contentId, this);
        // inflate with this as root attaches the inflated tree, so child 0 is its top view;
        // because this runs from the super constructor, subclass field initializers have not yet
        // run when getLayoutId and onLayoutReady are called.
        mContentView = getChildAt(0);
    }

    protected void onLayoutReady() {
    }

    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Paints the inflated content view rather than the layout itself, so the background sits
        // on mContentView.
        mContentView.setBackgroundResource(resId);
    }
}
