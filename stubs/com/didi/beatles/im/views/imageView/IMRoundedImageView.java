/*
 * Stand-in for IMRoundedImageView of the maker's IM library (absent): an ImageView whose picture is
 * clipped to rounded corners (8dp).
 */
package com.didi.beatles.im.views.imageView;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

public class IMRoundedImageView extends AppCompatImageView {

    public IMRoundedImageView(Context context) {
        this(context, null);
    }

    public IMRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float radius = 8 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
