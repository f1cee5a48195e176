/*
 * Collects picker options into the object returned by IMPictureSelectionConfig.getInstance(), then
 * launches IMPictureSelectorActivity for a result. Each setter writes one field and returns the
 * builder, so calls chain and end with startForResult. The caller's Activity and Fragment come
 * from the PictureSelector. The result goes to the Fragment while one is still held, otherwise to
 * the Activity.
 */
package picture.builder;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.IntRange;
import androidx.fragment.app.Fragment;

import app.util.throttle.ClickThrottle;

import com.didi.beatles.im.activity.IMPictureSelectorActivity;
import com.didi.beatles.im.picture.config.IMPictureSelectionConfig;

/**
 * Fills an IMPictureSelectionConfig and opens the picture selector.
 */

public class PictureSelectionBuilder {
    private PictureSelector selector;
    private IMPictureSelectionConfig config;

    /**
     * @param selector          holds the calling Activity or Fragment
     * @param chooseMode        要操作的数据类型常量
     */
    public PictureSelectionBuilder(PictureSelector selector, int chooseMode, boolean flag) {
        this.selector = selector;
        // Both constructors write into the object from getInstance() instead of building a new
        // config. The launch Intent carries no extras, so these settings are not sent through it.
        config = IMPictureSelectionConfig.getInstance();
        // Only this constructor sets withFlag; the two-argument constructor leaves that field as
        // it is on the config object.
        config.withFlag = flag;
        config.chooseMode = chooseMode;
    }

    /**
     * @param context           holds the calling Activity or Fragment
     * @param chooseMode        要操作的数据类型常量
     */
    public PictureSelectionBuilder(PictureSelector context, int chooseMode) {
        this.selector = context;
        config = IMPictureSelectionConfig.getInstance();
        config.chooseMode = chooseMode;
    }

    public PictureSelectionBuilder setUpdateUri(boolean updateUri) {
        config.updateUri = updateUri;
        return this;
    }

    public PictureSelectionBuilder setShowCamera(boolean showCamera) {
        config.showCamera = showCamera;
        return this;
    }

    /**
     * Opens the selector unless it was just opened by a rapid repeated click.
     *
     * @param requestCode           请求码
     */
    public void startForResult(final int requestCode) {

        // Returns without launching when ClickThrottle.isRapidClick() is true, which guards
        // against repeated taps.
        if (ClickThrottle.isRapidClick()) return;
        Activity activity = selector.getActivity();
        // PictureSelector holds the Activity weakly; if it has been collected, nothing is launched
        // and no error is raised.
        if (activity == null) return;

        Intent intent = new Intent(activity, IMPictureSelectorActivity.class);

        // Launching from the Fragment sends the result to the Fragment's onActivityResult with the
        // same requestCode; otherwise the Activity receives it.
        Fragment fragment = selector.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public PictureSelectionBuilder setCropSize(@IntRange(from = 100) int x, @IntRange(from = 100) int y) {
        config.cropWidth = x;
        config.cropHeight = y;
        return this;
    }

    public PictureSelectionBuilder setSelectionMode(int selectionMode) {
        config.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionBuilder setPreviewImage(boolean previewImage) {
        config.previewImage = previewImage;
        return this;
    }

    public PictureSelectionBuilder setPreviewVideo(boolean enabled) {
        config.previewVideo = enabled;
        return this;
    }

    public PictureSelectionBuilder setMaxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionBuilder setMinSelectNum(int minSelectNum) {
        config.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionBuilder setLockSelectNum(int lockSelectNum) {
        config.lockSelectNum = lockSelectNum;
        return this;
    }

    public PictureSelectionBuilder setVideoMaxSize(int videoMaxSize) {
        config.videoMaxSize = videoMaxSize;
        return this;
    }

    public PictureSelectionBuilder setEnableCrop(boolean enableCrop) {
        config.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionBuilder setDefaultSelectNum(int defaultSelectNum) {
        config.defaultSelectNum = defaultSelectNum;
        return this;
    }

    public PictureSelectionBuilder setCompress(boolean compress) {
        config.compress = compress;
        return this;
    }
}
