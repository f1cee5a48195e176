/*
 * Stand-in for IMCircleImageView of the maker's IM library (absent): an ImageView whose picture is
 * clipped to a circle (avatars).
 */
package com.didi.beatles.im.views.imageView;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

public class IMCircleImageView extends AppCompatImageView {

    public IMCircleImageView(Context context) {
        this(context, null);
    }

    public IMCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
