package com.didiglobal.ui.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ProviderInfo;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.didiglobal.fleet.R;
import com.didiglobal.font.decorator.DecoratorProvider;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * A page's layout inflated through the app's inflater hook (the decorator provider, which installs
 * the font-aware view inflater) gets text views whose typeface follows each tag's android:textStyle:
 * the driver dialog's bold title gets the bold font file, its plain content the regular one.
 * Own sandbox (instrumentedPackages): the text helper caches each font file's typeface once per
 * process, so a second inflation would read another test's cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = {"com.didiglobal.ui.text"})
public class FontStyleInflationTest {

    @Test
    public void aBoldTextTagInflatesToABoldTypefaceAndAPlainOneDoesNot() {
        // the app initialises MMKV at start; the text helper reads the font type from it
        MMKV.initialize(RuntimeEnvironment.getApplication());
        new DecoratorProvider().attachInfo(RuntimeEnvironment.getApplication(), new ProviderInfo());
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        View root = page.getLayoutInflater().inflate(R.layout.driver_sdk_base_dialog_layout, null);

        TextView title = root.findViewById(R.id.driver_dialog_title_txt);
        TextView content = root.findViewById(R.id.driver_dialog_content);
        assertTrue(title instanceof GlobalTextView);
        // each face is loaded from the packed font file of its weight (the stored font type's table)
        assertEquals("fonts/DiDiSans-Pro-Bold.otf", fontFile(title.getTypeface()));
        assertEquals("fonts/DiDiSans-Pro-Regular.otf", fontFile(content.getTypeface()));
    }

    private static String fontFile(Typeface typeface) {
        return Shadows.shadowOf(typeface).getFontDescription().getFamilyName();
    }
}
