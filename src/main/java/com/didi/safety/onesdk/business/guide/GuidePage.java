/*
 * The guide page of a face run: it shows the run's guide controller (a BaseGuideView, given with
 * setGuideController) on the run's activity, tells it its guide info (onGuideInfo) and hands every
 * GuideView call on to it. A page may ask before the run is left (onShowCancelDialog).
 */
package com.didi.safety.onesdk.business.guide;

import android.app.Activity;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.ui.DialogHelper;
import com.didi.safety.onesdk.ui.SafetyDialog;

import flow.FlowListener;

public class GuidePage implements GuideView {
    protected final FragmentActivity hostActivity;
    protected final FlowListener flowListener;
    private BaseGuideView controller;
    private DialogHelper dialogHelper;

    public GuidePage(FragmentActivity activity, FlowListener listener) {
        this.hostActivity = activity;
        this.flowListener = listener;
    }

    public void setGuideController(BaseGuideView controller) {
        this.controller = controller;
    }

    public BaseGuideView getGuideController() {
        return controller;
    }

    /** The guide's content is known: the page may fill in its own parts. */
    public void onGuideInfo(GuideInfo info) {
    }

    /** Leaving the run from the guide: the page asks with these two buttons. */
    protected void onShowCancelDialog(SafetyDialog.ButtonListener left, SafetyDialog.ButtonListener right) {
        getDialogHelper().showCancelDialog(left, right);
    }

    public DialogHelper getDialogHelper() {
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper(hostActivity, null);
        }
        return dialogHelper;
    }

    public void askCancel(SafetyDialog.ButtonListener stay, SafetyDialog.ButtonListener leave) {
        onShowCancelDialog(stay, leave);
    }

    @Override
    public void setGuideListener(GuideListener listener) {
        controller.setGuideListener(listener);
    }

    @Override
    public void initViews(Activity activity, GuideOptions options) {
        controller.initViews(activity, options);
        if (controller instanceof GuideInfo) {
            onGuideInfo((GuideInfo) controller);
        }
    }

    @Override
    public void applyViewColor(GuideResponseResult.ViewColor viewColor) {
        controller.applyViewColor(viewColor);
    }

    @Override
    public void setCertificateType(String certificateType) {
        controller.setCertificateType(certificateType);
    }

    @Override
    public void setRequireTitle(String requireTitle) {
        controller.setRequireTitle(requireTitle);
    }

    @Override
    public void setRequireDetail(String requireDetail) {
        controller.setRequireDetail(requireDetail);
    }

    @Override
    public void loadExampleImage(String exampleImage) {
        controller.loadExampleImage(exampleImage);
    }

    @Override
    public void loadOutlineImage(String outlineImage) {
        controller.loadOutlineImage(outlineImage);
    }

    @Override
    public void setHint(String hint) {
        controller.setHint(hint);
    }

    @Override
    public void setAlbumVisible(boolean visible) {
        controller.setAlbumVisible(visible);
    }

    @Override
    public void showBusinessRedirect(String content) {
        controller.showBusinessRedirect(content);
    }

    @Override
    public boolean isVolumeVisible() {
        return controller.isVolumeVisible();
    }

    @Override
    public void setVolumeVisible(boolean visible) {
        controller.setVolumeVisible(visible);
    }

    @Override
    public void setVolumeOn(boolean on) {
        controller.setVolumeOn(on);
    }

    @Override
    public void showGuide(boolean show) {
        controller.showGuide(show);
    }

    @Override
    public void showUserGuide(boolean show) {
        controller.showUserGuide(show);
    }

    @Override
    public void setFlashlightState(boolean on) {
        controller.setFlashlightState(on);
    }

    @Override
    public void onImageSelected(Uri uri, int orientation) {
        controller.onImageSelected(uri, orientation);
    }
}
