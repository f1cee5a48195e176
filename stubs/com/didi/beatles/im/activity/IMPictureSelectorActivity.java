/*
 * Stand-in for IMPictureSelectorActivity of the maker's IM library (absent): the picture selector
 * page. It hands the choice to the system's picture chooser (several pictures when the options
 * allow more than one) and answers its caller with the picked pictures under
 * "extra_result_media"; a cancelled choice answers RESULT_CANCELED.
 */
package com.didi.beatles.im.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.didi.beatles.im.picture.config.IMPictureSelectionConfig;
import com.didi.beatles.im.picture.entity.IMLocalMedia;

import java.util.ArrayList;

import picture.builder.PictureSelector;

public class IMPictureSelectorActivity extends Activity {
    private static final int REQUEST_CHOOSE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            if (IMPictureSelectionConfig.getInstance().maxSelectNum > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            startActivityForResult(intent, REQUEST_CHOOSE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CHOOSE) {
            return;
        }
        ArrayList<IMLocalMedia> picked = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    picked.add(media(clip.getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                picked.add(media(data.getData()));
            }
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, PictureSelector.toResultIntent(picked));
        }
        finish();
    }

    private static IMLocalMedia media(Uri uri) {
        return new IMLocalMedia("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
    }
}
