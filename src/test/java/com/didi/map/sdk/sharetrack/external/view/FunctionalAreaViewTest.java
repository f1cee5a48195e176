/*
 * Checks the navigation function bar's voice button against the shared setting store. One tap
 * turns the stored voice off and a second tap turns it back on. Each tap also calls the host
 * listener with the new state and a voice mode, recorded as "on/mode" so that the order and the
 * values compare as one list.
 */
package com.didi.map.sdk.sharetrack.external.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.didi.map.sdk.sharetrack.R;

import java.util.ArrayList;
import java.util.List;

import navsetting.NavSessionProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FunctionalAreaViewTest {

    @Test
    public void theVoiceButtonMutesAndRestoresTheStoredVoiceAndTellsTheHost() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // the store is one per process: start from voice on
        NavSessionProvider.getNavSettingStore(page).setVoiceEnabled(true);
        FunctionalAreaView area = new FunctionalAreaView(page);
        area.configure(false, true, false);
        List<String> told = new ArrayList<>();
        area.setVoiceBtnClickListener((on, mode) -> told.add(on + "/" + mode));

        // The store is read straight after the first tap with no looper idling, so the click must
        // write through before performClick returns.
        area.findViewById(R.id.btn_tts_switch).performClick();
        assertFalse(NavSessionProvider.getNavSettingStore(page).isVoiceEnabled());
        area.findViewById(R.id.btn_tts_switch).performClick();

        assertTrue(NavSessionProvider.getNavSettingStore(page).isVoiceEnabled());
        // muted: mode 1; back on: the voice mode the settings derive from the switch (3, full)
        assertEquals(List.of("false/1", "true/3"), told);
    }
}
