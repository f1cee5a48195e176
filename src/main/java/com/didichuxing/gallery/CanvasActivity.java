/*
 * Builds the whole screen in code with no layout file: a vertical column of title, image and a
 * Done button. The uri read from the intent in onCreate is the only state kept, and the Done
 * button hands it back through finishWithImage.
 */
package com.didichuxing.gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Image editor screen: shows the image given as the intent's data under the title from
 * "image_editor_title" (hidden when "is_hidden_image_editor_local_title" is true). Confirming
 * returns RESULT_OK with the image uri as data; leaving with back returns RESULT_CANCELED.
 */
public class CanvasActivity extends Activity {
    public static final String EXTRA_TITLE = "image_editor_title";
    public static final String EXTRA_HIDE_TITLE = "is_hidden_image_editor_local_title";

    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Null when the intent carries no data; the image then stays empty and Done cancels.
        imageUri = intent.getData();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText(intent.getStringExtra(EXTRA_TITLE));
        // The hide flag defaults to false; a missing title extra just leaves the text empty.
        if (intent.getBooleanExtra(EXTRA_HIDE_TITLE, false)) {
            title.setVisibility(TextView.GONE);
        }
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (imageUri != null) {
            image.setImageURI(imageUri);
        }
        // Height 0 with weight 1 gives the image all the height the title and button leave over.
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> finishWithImage());
        root.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    private void finishWithImage() {
        // Without a uri, Done ends the page with the same RESULT_CANCELED as back, so a caller
        // can't tell the two apart.
        if (imageUri == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().setData(imageUri));
        }
        finish();
    }
}
