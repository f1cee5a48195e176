package com.didi.global.globalone.font.size_adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// Own sandbox (instrumentedPackages): the font-size toggle is read once per process.
@Config(application = android.app.Application.class, qualifiers = "mdpi", instrumentedPackages = {"app.fontsize"})
public class CustomFontSizeTextViewTest {

    @BeforeClass
    public static void enableFontSizeToggle() {
        ApolloParams params = new ApolloParams();
        params.put("scale_config", "{\"mFontSizeConfig\":["
                + "{\"fontScaleMin\":0.8,\"fontScaleMax\":1.0,\"equalMin\":1,\"equalMax\":0,\"diffSize\":-2},"
                + "{\"fontScaleMin\":1.0,\"fontScaleMax\":1.5,\"equalMin\":0,\"equalMax\":1,\"diffSize\":3}]}");
        ApolloClient.setToggle("ibt_passenger_globalone_fontsize_toggle", true, params);
    }

    private static float textSizeAt(float fontScale, float defaultSp) {
        RuntimeEnvironment.setFontScale(fontScale);
        Context context = RuntimeEnvironment.getApplication();
        CustomFontSizeTextView view = new CustomFontSizeTextView(context);
        view.setDefaultFontSize(defaultSp);
        return view.getTextSize();
    }

    @Test
    public void largerScaleAddsTheSectionOffsetToTheUnscaledSize() {
        // 16 dp at mdpi is 16 px; scale 1.3 falls in the last section (+3 dp), not scaled by 1.3.
        assertEquals(19f, textSizeAt(1.3f, 16f), 0.01f);
    }

    @Test
    public void smallTextIsNotShrunk() {
        // 12 sp is at most 14, so at scale 0.9 it keeps its unscaled 12 px instead of 10.8.
        assertEquals(12f, textSizeAt(0.9f, 12f), 0.01f);
    }
}
