/*
 * Guide screen for document capture. It binds the capture-requirement views, forwards user actions
 * to guideListener and can run a four-page image tutorial in a ViewPager2 before capture.
 * initViews must run first, because it looks up every view the other methods touch and hides the
 * tutorial. showGuide then either runs the tutorial or reports it finished at once. The button
 * handlers and the pager callback share currentPage, and updatePage turns it into pager position,
 * back-button visibility, page title and, once it passes the last page, the end of the tutorial.
 */
package com.didichuxing.security.globalOcr.ui;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.didi.safety.onesdk.business.guide.BaseGuideView;
import com.didi.safety.onesdk.business.guide.GuideOptions;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.util.ColorUtils2;
import com.didi.safety.onesdk.util.TextFormatUtils;
import com.didichuxing.saimageloader.ImageLoaderBuilder;
import com.didichuxing.security.globalOcr.R;

import java.util.Arrays;
import java.util.List;

public class GlobalOcrGuideViewImpl extends BaseGuideView implements View.OnClickListener {


    //常用组件
    private TextView certificateTypeTV;
    private TextView requireTitleTV;
    private TextView descTV;
    private ImageView exampleImgView;
    private ImageView capture_require_outline_view;
    private ImageView volumeView;


    private View startShootBtn;
    private View captureAreaView;


    private View guideLayout;

    private View nextButton;
    private View preButton;
    private Button albumButton;

    private View skipButton;
    private View quitButton;

    /**
     * Drawable resource ids for the tutorial pages, set in showGuide(true). updatePage and the
     * pager callback read this list, so they depend on that call having happened.
     */
    private List<Integer> imageIds;
    private ViewPager2 pager;
    /**
     * Zero-based tutorial page index. After Next on the last page it equals imageIds.size(), which
     * is how updatePage detects the end.
     */
    private int currentPage = 0;
    private TextView titleView;

    private ImageAdapter adapter;
    /**
     * Set by applyViewColor. setVolumeOn dereferences it, so it relies on applyViewColor having
     * run first.
     */
    GuideResponseResult.ViewColor viewColor;

    /**
     * exitIfNeeded separates button navigation from pager callbacks. Only a true value may close
     * the tutorial once currentPage has run past the last image.
     */
    private void updatePage(boolean exitIfNeeded) {
        if (currentPage < imageIds.size()) {
            // This fires onPageSelected, which writes the same position back to currentPage and
            // calls updatePage(false). That nested call can never end the tutorial.
            pager.setCurrentItem(currentPage, true);
            if (currentPage >= 1) {
                preButton.setVisibility(View.VISIBLE);
            } else {
                preButton.setVisibility(View.INVISIBLE);
            }
            // Pages 1 to 3 get their own titles. Page 0's title is set once in showGuide.
            if (currentPage==1){
                if (titleView!=null)
                    titleView.setText(OneSdkManager.getLocalizedString(R.string.GDriver_1_TJiq_LvEy));
            } else if (currentPage == 2) {
                if (titleView!=null)
                titleView.setText(OneSdkManager.getLocalizedString(R.string.GDriver_1_ApjL_Dlrr));

            } else if (currentPage == 3) {
                if (titleView!=null)
                titleView.setText(OneSdkManager.getLocalizedString(R.string.GDriver_1_Nrsl_iyvo));

            }

        } else {
            // Example: on page 3 of 4, Next makes currentPage 4. That fails the size check, so the
            // tutorial is hidden and guideListener.onGuideFinished is called.
            if (exitIfNeeded) {
                guideLayout.setVisibility(View.GONE);

                guideListener.onGuideFinished();
            }
        }
    }

    @Override
    public void applyViewColor(GuideResponseResult.ViewColor viewColor) {
        this.viewColor = viewColor;
        // The start button gets a gradient from the theme's start and end colors. startShootBtn
        // comes from initViews, which must already have run.
        GradientDrawable startShootBtnGradientDrawable = ColorUtils2.createGradientDrawable(
                viewColor.gradientStartColor,
                viewColor.gradientEndColor);
        startShootBtn.setBackground(startShootBtnGradientDrawable);
    }


    @Override
    public void showGuide(boolean isShow) {

        if (isShow) {
            // Each call to showGuide(true) looks up the pager and title, creates a new adapter and
            // registers another page callback.
            pager = findView(R.id.global_user_guide_pic);
            guideLayout.setVisibility(View.VISIBLE);
            this.imageIds = Arrays.asList(
                    R.drawable.guide_image_1,
                    R.drawable.guide_image_2,
                    R.drawable.guide_image_3,
                    R.drawable.guide_image_4
            );
            this.adapter = new ImageAdapter(imageIds);
            pager.setAdapter(adapter);
            titleView = findView(R.id.global_ocr_title);
            titleView.setText(OneSdkManager.getLocalizedString(R.string.GDriver_1_rTxX_Daia));

            // 监听页面切换
            pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    // When a swipe settles on the last page, updatePage(true) runs. currentPage is
                    // still inside the list at that point, so the call re-selects that page
                    // instead of closing the tutorial.
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        if (currentPage == imageIds.size() - 1) {
                            updatePage(true);
                        }
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Keeps currentPage in step with swipes, so Next and Previous continue from
                    // the page the user actually sees.
                    currentPage = position;
                    updatePage(false);
                }
            });
        } else {
            // Without the tutorial, the guide is hidden and the finish is reported immediately, so
            // the capture flow goes on without waiting.
            guideLayout.setVisibility(View.GONE);

            guideListener.onGuideFinished();
        }
    }

    @Override
    public void showBusinessRedirect(String content) {
        // Null or empty content leaves the redirect row without a click listener and the text
        // hidden, so onClick never receives cl_business_redirect.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        findView(R.id.cl_business_redirect).setOnClickListener(this);
        TextView tvBusinessRedirect = findView(R.id.tv_business_redirect);
        tvBusinessRedirect.setVisibility(View.VISIBLE);
        tvBusinessRedirect.setText(content);
    }

    @Override
    public void initViews(Activity activity, GuideOptions guideOptions) {
        super.initViews(activity, guideOptions);
        // All clickable views share this class's onClick, which dispatches by view id.
        findView(R.id.rl_close).setOnClickListener(this);

        startShootBtn = findView(R.id.btn_start_shoot);
        startShootBtn.setOnClickListener(this);
        startShootBtn.setVisibility(View.VISIBLE);
        // This id comes from the onesdk R class, not this module's R.
        captureAreaView = findView(com.didi.safety.onesdk.R.id.start_capture_area);
        captureAreaView.setVisibility(View.VISIBLE);

        volumeView = findView(R.id.img_title_right);
        volumeView.setOnClickListener(this);

        //开始拍摄下的组件
        certificateTypeTV = findView(R.id.certificate_type_require);
        requireTitleTV = findView(R.id.capture_require_title);
        descTV = findView(R.id.capture_require_detail);
        exampleImgView = findView(R.id.iv_require_example_image);
        capture_require_outline_view = findView(R.id.iv_require_outline);

        guideLayout = findView(R.id.global_user_guide);

        quitButton =  findView(R.id.global_user_guide_quit);
        quitButton.setOnClickListener(this);

        skipButton =  findView(R.id.global_user_guide_skip);
        skipButton.setOnClickListener(this);

        nextButton =  findView(R.id.global_user_guide_next);
        nextButton.setOnClickListener(this);

        preButton =  findView(R.id.global_user_guide_pre);
        preButton.setOnClickListener(this);
        // Previous stays hidden on page 0. updatePage shows it from page 1 on.
        preButton.setVisibility(View.INVISIBLE);

        albumButton =  findView(R.id.album_buttom);
        albumButton.setOnClickListener(this);

        // The tutorial starts hidden, and only showGuide(true) reveals it.
        guideLayout.setVisibility(View.GONE);
    }

    @Override
    public int getLayout() {
        return R.layout.global_onesdk_horizontal_guide_layout;
    }

    @Override
    public void onImageSelected(Uri url, int orientation) {
        guideListener.onImageSelected(url, orientation);
    }

    @Override
    public boolean isVolumeVisible() {
        // Returns false before initViews has run, while volumeView is still null.
        boolean visibility = volumeView != null && volumeView.getVisibility() == View.VISIBLE;
        return visibility;
    }

    @Override
    public void setVolumeVisible(boolean isShow) {
        if (volumeView != null) {
            volumeView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setVolumeOn(boolean open) {
        if (volumeView != null) {
            // The "on" icon is tinted with the theme color, with 0xffff7e33 passed as the
            // fallback. SRC_ATOP recolors only its non-transparent pixels. The "off" icon is used
            // untinted.
            int volumeHighColor = ColorUtils2.parseColor(viewColor.themeColor, 0xffff7e33);
            Drawable volumeOnDrawable = activity.getResources().getDrawable(R.drawable.safety_onesdk_icon_volume_on);
            volumeOnDrawable.setColorFilter(volumeHighColor, PorterDuff.Mode.SRC_ATOP);
            Drawable sourceDrawable = !open ? activity.getResources()
                    .getDrawable(R.drawable.safety_onesdk_icon_volume_off) : volumeOnDrawable;
            volumeView.setImageDrawable(sourceDrawable);
        }
    }

    @Override
    public void setCertificateType(String certificateType) {
        certificateTypeTV.setText(certificateType);
    }

    @Override
    public void loadOutlineImage(String outlineImage) {
        // A null or empty URL skips loading and leaves the previous image in place.
        if(!TextUtils.isEmpty(outlineImage)) {
            ImageLoaderBuilder.with(activity)
                    .setSource(outlineImage)
                    .into(capture_require_outline_view);
        }
    }

    @Override
    public void setRequireTitle(String requireTitle) {
        requireTitleTV.setText(requireTitle);
    }

    @Override
    public void loadExampleImage(String exampleImage) {
        if(!TextUtils.isEmpty(exampleImage)) {
            ImageLoaderBuilder.with(activity)
                    .setSource(exampleImage)
                    .into(exampleImgView);
        }
    }

    @Override
    public void setRequireDetail(String requireDetail) {
        descTV.setText(TextFormatUtils.format(requireDetail));
    }

    @Override
    public void setHint(String hint) {

    }

    @Override
    public void setAlbumVisible(boolean isVisible) {
        albumButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (R.id.rl_close == viewId) {
            guideListener.onClose();
        } else if (R.id.img_title_right == viewId) {
            guideListener.onVolumeClick();
        } else if (R.id.btn_start_shoot == viewId) {
            guideListener.onStartShoot();
        } else if (R.id.global_user_guide_skip == viewId){
            // Skip ends the tutorial at once, whatever the current page.
            if (guideLayout != null) {
                guideLayout.setVisibility(View.GONE);
                guideListener.onGuideFinished();
            }
        }else if (R.id.global_user_guide_quit == viewId){
            // Quit closes the whole guide through onClose instead of only finishing the tutorial.
            guideListener.onClose();
        }else if (R.id.global_user_guide_next == viewId){
            currentPage++;
            updatePage(true);
        }else if (R.id.global_user_guide_pre == viewId){
            // The guard keeps currentPage from going below 0. Next has no upper guard, because
            // passing the end is how the tutorial finishes.
            if (currentPage > 0) {
                currentPage--;
                updatePage(true);
            }
        } else if (R.id.album_buttom == viewId){
            guideListener.onAlbumClick(activity);
        }else if (R.id.cl_business_redirect == viewId) {
            guideListener.onBusinessRedirectClick();
        }
    }

}
