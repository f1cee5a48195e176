/*
 * Fills a DialogConfig with only a title and a subtitle, runs it through DialogViewBuilder and
 * checks the resulting view tree. Each filled section's include becomes visible with its text. The
 * subtitle size is applied in sp. The head image and button sections stay gone because the config
 * leaves them unset.
 */
package com.didi.global.globalone.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.didi.global.globalone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Buttons are left out: a titled GO button needs the app's font assets, which the repository lacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogViewBuilderTest {

    @Test
    public void configFillsTitleAndSubtitleAndLeavesOtherSectionsHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogConfig config = new DialogConfig();
        config.title = new DialogConfig.TextInfo2();
        config.title.text = "Location off";
        config.subtitle = new DialogConfig.TextInfo2();
        config.subtitle.text = "Turn it on to get trips";
        // textSize is given in sp; the assertion below converts 14 sp to pixels with the
        // activity's display metrics and compares the result.
        config.subtitle.textSize = 14f;

        View root = new DialogViewBuilder(activity, config).build();

        assertEquals(View.VISIBLE, root.findViewById(R.id.go_dialog_title_include).getVisibility());
        assertEquals("Location off", ((TextView) root.findViewById(R.id.go_dialog_title)).getText().toString());
        TextView subtitle = root.findViewById(R.id.go_dialog_subtitle);
        assertEquals(View.VISIBLE, root.findViewById(R.id.go_dialog_subtitle_include).getVisibility());
        assertEquals("Turn it on to get trips", subtitle.getText().toString());
        // The expected size is derived the same way the framework scales sp. The 0.5 px delta
        // absorbs float rounding between this conversion and the size the TextView stores.
        float px14sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, activity.getResources().getDisplayMetrics());
        assertEquals(px14sp, subtitle.getTextSize(), 0.5f);
        assertEquals(View.GONE, root.findViewById(R.id.go_dialog_head_image_include).getVisibility());
        // No buttons were configured, so the whole button include is hidden, not just individual
        // buttons inside it.
        assertEquals(View.GONE, root.findViewById(R.id.go_dialog_btn_include).getVisibility());
    }
}
