/*
 * Stand-in for the IM library's image picker (renamed package `picker`, absent): opens the
 * system's image chooser for a result; the size and compression settings are kept but the system
 * chooser applies none. obtainResult reads the picked picture from the result.
 */
package picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.didi.beatles.im.picture.entity.IMLocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class ImagePicker {

    private final Activity activity;
    private int maxSizeKb;
    private int width;
    private int height;
    private boolean compress;
    private int minCompressKb;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker with(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker openImageGallery() {
        return this;
    }

    public ImagePicker imageMaxSize(int kb) {
        maxSizeKb = kb;
        return this;
    }

    public ImagePicker overrideSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImagePicker compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public ImagePicker minCompressSize(int kb) {
        minCompressKb = kb;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static List<IMLocalMedia> obtainResult(Intent data) {
        List<IMLocalMedia> list = new ArrayList<>();
        Uri uri = data != null ? data.getData() : null;
        if (uri != null) {
            list.add(new IMLocalMedia("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString()));
        }
        return list;
    }
}
