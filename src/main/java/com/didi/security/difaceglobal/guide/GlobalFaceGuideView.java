/*
 * The guide view of the global face check: the agreement the pre-guide request brought (title and
 * text; none when it brought none) and a start button that begins the capture. Closing leaves the
 * run. The card parts of the guide view (example images, album, torch) are not on this page.
 */
package com.didi.security.difaceglobal.guide;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.didi.safety.onesdk.business.guide.BaseGuideView;
import com.didi.safety.onesdk.business.guide.GuideInfo;
import com.didi.safety.onesdk.business.guide.GuideOptions;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.security.difaceglobal.R;
import com.didi.security.difaceglobal.preguide.GlobalPreContent;

/**
 * Implements GuideInfo so the shared guide flow can call its card setters; on this page most of
 * them do nothing.
 */
public class GlobalFaceGuideView extends BaseGuideView implements GuideInfo {
    /**
     * Null until setPreContent gives a value; while it is null, the agreement title and text stay
     * hidden.
     */
    private GlobalPreContent preContent;

    @Override
    public int getLayout() {
        return R.layout.onesdk_face_guide_layout_global;
    }

    @Override
    public void initViews(Activity activity, GuideOptions options) {
        super.initViews(activity, options);
        // The listener may not be set when a tap arrives, so each tap checks it first; with no
        // listener the tap is ignored.
        findView(R.id.guide_start_btn).setOnClickListener(v -> {
            if (guideListener != null) {
                guideListener.onStartShoot();
            }
        });
        findView(R.id.global_title_left).setOnClickListener(v -> {
            if (guideListener != null) {
                guideListener.onClose();
            }
        });
        // Called from both initViews and setPreContent, so the agreement appears whichever of the
        // two runs last; an earlier call with no views found just returns.
        showPreContent();
    }

    public void setPreContent(GlobalPreContent content) {
        this.preContent = content;
        showPreContent();
    }

    private void showPreContent() {
        TextView title = findView(R.id.guide_agreement_title);
        TextView text = findView(R.id.guide_agreement_content);
        // If either view is missing from the layout, neither view is touched.
        if (title == null || text == null) {
            return;
        }
        // A content object with null fields still counts as shown. For example, a null
        // agreementTitle gives a visible, empty title, because TextView treats null text as empty.
        boolean shown = preContent != null;
        title.setVisibility(shown ? View.VISIBLE : View.GONE);
        text.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            title.setText(preContent.agreementTitle);
            text.setText(preContent.agreementContent);
        }
    }

    @Override
    public void applyViewColor(GuideResponseResult.ViewColor viewColor) {
    }

    @Override
    public void setCertificateType(String certificateType) {
    }

    @Override
    public void setRequireTitle(String requireTitle) {
    }

    @Override
    public void setRequireDetail(String requireDetail) {
    }

    @Override
    public void loadExampleImage(String exampleImage) {
    }

    @Override
    public void loadOutlineImage(String outlineImage) {
    }

    @Override
    public void setHint(String hint) {
    }

    @Override
    public void setAlbumVisible(boolean visible) {
    }

    @Override
    public void showBusinessRedirect(String content) {
    }

    /**
     * Always false, which matches setVolumeVisible ignoring its argument.
     */
    @Override
    public boolean isVolumeVisible() {
        return false;
    }

    @Override
    public void setVolumeVisible(boolean visible) {
    }

    @Override
    public void setVolumeOn(boolean on) {
    }

    @Override
    public void showGuide(boolean show) {
    }

    @Override
    public void onImageSelected(Uri uri, int orientation) {
    }
}
