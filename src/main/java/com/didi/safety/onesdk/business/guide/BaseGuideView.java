/*
 * The base of a guide view: its layout set as the activity's content, view lookup, and the
 * presenter's listener (guideListener). The user guide is the view's showGuide; a guide layout
 * without a torch keeps the flashlight state only.
 */
package com.didi.safety.onesdk.business.guide;

import android.app.Activity;
import android.view.View;

public abstract class BaseGuideView implements GuideView {
    protected Activity activity;
    protected GuideListener guideListener;
    private View root;
    private boolean flashlightOn;

    @Override
    public void setGuideListener(GuideListener listener) {
        guideListener = listener;
    }

    @Override
    public void initViews(Activity activity, GuideOptions options) {
        this.activity = activity;
        root = activity.getLayoutInflater().inflate(getLayout(), null);
        activity.setContentView(root);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return root == null ? null : (T) root.findViewById(id);
    }

    public abstract int getLayout();

    @Override
    public void showUserGuide(boolean show) {
        showGuide(show);
    }

    @Override
    public void setFlashlightState(boolean on) {
        flashlightOn = on;
    }

    public boolean getFlashlightState() {
        return flashlightOn;
    }
}
