/*
 * Full-screen preview of pictures the user picked or was sent (a file path, content URI or URL);
 * it opens on the given one and a tap closes it.
 */
package com.didi.beatles.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.didi.beatles.im.utils.imageloader.ImageLoader;

import java.util.ArrayList;

public class IMPictureExternalPreviewActivity extends Activity {

    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_PATHS = "paths";
    public static final String EXTRA_PREVIEW = "preview_extra";

    /**
     * Packs the start position and the path list into the intent for onCreate to read back; the
     * extra bundle is put in only when one is given.
     */
    public static void start(Activity activity, int position, ArrayList<String> paths, Bundle extra) {
        Intent intent = new Intent(activity, IMPictureExternalPreviewActivity.class)
                .putExtra(EXTRA_POSITION, position)
                .putStringArrayListExtra(EXTRA_PATHS, paths);
        if (extra != null) {
            intent.putExtra(EXTRA_PREVIEW, extra);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        // FIT_CENTER keeps the picture's proportions, so the black background fills whatever space
        // it leaves on the sides or top and bottom.
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(image);
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // The position is checked against the list, so a missing list or an index past its end
        // (say position 3 with two paths) leaves an empty black screen instead of throwing; only
        // the picture at that one position is loaded.
        if (paths != null && position >= 0 && position < paths.size()) {
            ImageLoader.getInstance().load(paths.get(position), image);
        }
        // The image fills the whole window, so a tap anywhere closes the preview.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
