/*
 * Holds the caller weakly and creates PictureSelectionBuilder instances, which read the caller
 * back through getActivity and getFragment. Its static helpers move the selected IMLocalMedia list
 * in and out of Intents under extra_result_media, and into a Bundle under selectList. They depend
 * on the list itself being Serializable.
 */
package picture.builder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didi.beatles.im.picture.config.UrlChecker;
import com.didi.beatles.im.picture.entity.IMLocalMedia;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the picture selector; keeps weak references to the caller.
 */

public final class PictureSelector {
    /**
     * Weak references let the Activity or Fragment be collected while a builder still exists, so
     * both getters may return null.
     */
    private final WeakReference<Activity> activityRef;
    private final WeakReference<Fragment> fragmentRef;

    private PictureSelector(Activity activity) {
        this(activity, null);
    }

    private PictureSelector(Fragment fragment) {
        // The Activity is taken from the Fragment when the selector is built, so it is null if the
        // Fragment is not yet attached.
        this(fragment.getActivity(), fragment);
    }

    private PictureSelector(Activity activity, Fragment fragment) {
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * @param context Activity
     * @return PictureSelector
     */
    public static PictureSelector from(Activity context) {
        return new PictureSelector(context);
    }

    /**
     * Reads the selected media from a result Intent.
     * @param data 传入的Intent
     */
    public static List<IMLocalMedia> getResultMedia(Intent data) {
        // Never returns null: a null Intent, or one without the extra, yields an empty list.
        List<IMLocalMedia> selectList = new ArrayList<>();
        if (data != null) {
            selectList = (List<IMLocalMedia>) data.getSerializableExtra("extra_result_media");
            if (selectList == null) {
                selectList = new ArrayList<>();
            }
        }
        return selectList;
    }

    public static Intent toResultIntent(List<IMLocalMedia> imlocalMedia) {
        // A List type that does not implement Serializable makes this cast throw
        // ClassCastException; putMediaList has the same requirement.
        return new Intent().putExtra("extra_result_media", (Serializable) imlocalMedia);
    }

    public static void putMediaList(Bundle outState, List<IMLocalMedia> mediaList) {
        outState.putSerializable("selectList", (Serializable) mediaList);
    }

    @Nullable
    Activity getActivity() {
        return activityRef.get();
    }

    @Nullable
    Fragment getFragment() {
        return fragmentRef != null ? fragmentRef.get() : null;
    }

    public PictureSelectionBuilder createBuilderWithFlag() {
        return new PictureSelectionBuilder(this, UrlChecker.getDefaultMode(), true);
    }

    public PictureSelectionBuilder createBuilder() {
        return new PictureSelectionBuilder(this, UrlChecker.getDefaultMode());
    }
}
