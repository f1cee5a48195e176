/*
 * Text view that picks one of eight bundled font files from an integer style attribute and sets it
 * as the typeface. Only the constructors that take an AttributeSet apply the font. A view built
 * from a Context alone keeps the default typeface.
 */
package com.didichuxing.security.cardverify.globalpay.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.didichuxing.security.cardverify.R;

import org.jetbrains.annotations.NotNull;

public class GlobalPayTextView extends AppCompatTextView {

    /**
     * These constants are the case labels in applyCustomFont, mapping the values 1 through 8 to
     * font assets. Any other value selects no font.
     */
    private final int regularStyle = 1;
    private final int italicStyle = 2;
    private final int mediumStyle = 3;
    private final int boldStyle = 4;
    private final int thinStyle = 5;
    private final int mediumItalicStyle = 6;
    private final int boldItalicStyle = 7;
    private final int thinItalicStyle = 8;


    /**
     * No attributes are read here, so no custom font is applied.
     */
    public GlobalPayTextView(@NonNull @NotNull Context context) {
        super(context);
    }

    public GlobalPayTextView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs, 0);
    }

    public GlobalPayTextView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context, attrs, defStyleAttr);
    }


    private void applyCustomFont(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is passed through for theme defaults, with no default style resource.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GlobalPayTextView, defStyleAttr, 0);
        // When the attribute is absent the value defaults to 1, so every view inflated with
        // attributes gets the regular font.
        int type = typedArray.getInt(R.styleable.GlobalPayTextView_aspiraType, 1);
        typedArray.recycle();
        String fontAssetName = null;
        switch (type) {
            case regularStyle:
                fontAssetName = "fonts/DiDiSans-Pro-Regular.otf";
                break;
            case italicStyle:
                fontAssetName = "fonts/DiDiSans-Pro-Italic.otf";
                break;
            case mediumStyle:
                fontAssetName = "fonts/DiDiSans-Pro-Medium.otf";
                break;
            case boldStyle:
                fontAssetName = "fonts/DiDiSans-Pro-Bold.otf";
                break;
            case thinStyle:
                fontAssetName = "fonts/DiDiSans-Pro-Thin.otf";
                break;
            case mediumItalicStyle:
                fontAssetName = "fonts/DiDiSans-Pro-Medium-Italic.otf";

                break;
            case boldItalicStyle:
                fontAssetName = "fonts/DiDiSans-Pro-Bold-Italic.otf";
                break;
            case thinItalicStyle:
                fontAssetName = "fonts/DiDiSans-Pro-Thin-Italic.otf";
                break;
        }

        // A value outside 1–8 leaves fontAssetName null, so the inherited typeface is kept.
        if (!TextUtils.isEmpty(fontAssetName)) {
            // A new Typeface is created from assets for each view constructed, with no caching
            // between instances.
            Typeface myTypeface =
                    Typeface.createFromAsset(getContext().getAssets(), fontAssetName);
            setTypeface(myTypeface);

        }


    }
}
