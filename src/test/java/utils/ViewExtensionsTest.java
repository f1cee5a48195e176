/*
 * Checks that applyStyle still sets the text and the font size when the style's color strings
 * can't be parsed.
 */
package utils;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.didi.global.fintech.cashier.model.net.response.StyleMessageVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewExtensionsTest {

    @Test
    public void unparsableColorStillAppliesTheFontSize() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // "#FFF" is the three-digit form, which Android's Color.parseColor does not accept.
        ViewExtensionsKt.applyStyle(view, new StyleMessageVo("R$ 10,00", "#FFF", "#FFF", 14f));
        assertEquals("R$ 10,00", view.getText().toString());
        // getTextSize is in pixels; 14 holds at Robolectric's default density of 1.
        assertEquals(14f, view.getTextSize(), 0.01f);
    }
}
