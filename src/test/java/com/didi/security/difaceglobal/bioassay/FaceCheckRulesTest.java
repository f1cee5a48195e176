package com.didi.security.difaceglobal.bioassay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.didi.safety.onesdk.business.BusinessActivity;
import com.didi.security.difaceglobal.FaceServer;
import com.didi.security.difaceglobal.R;
import com.didi.security.onesdk.OneSdk;
import com.didichuxing.diface.DiFace;
import com.didichuxing.diface.DiFaceParam;
import com.didichuxing.diface.DiFaceResult;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicReference;

/**
 * What the liveness page decides by itself: a camera that sees no face never passes (the page's
 * time limit ends in its timeout dialog, and the run fails without asking the compare service),
 * and leaving the page through its back arrow answers the caller "left" (102).
 */
@RunWith(RobolectricTestRunner.class)
public class FaceCheckRulesTest {
    private FaceServer server;
    private final AtomicReference<DiFaceResult> result = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        OneSdk.init(RuntimeEnvironment.getApplication());
        server = new FaceServer();
        server.answer("dd_face_global_preGuide", 100000, new JSONObject());
        server.answer("dd_face_global_guide2", 100000, FaceServer.guide()
                .put("steady", new JSONObject().put("timeLimit", 8)));
        server.answer("dd_face_global_compare3", 100000, new JSONObject());
        FaceServer.showWall();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private BusinessActivity startCheck() throws InterruptedException {
        DiFaceParam param = new DiFaceParam();
        param.setSessionId("s-5");
        param.setBizCode(4);
        param.setToken("tk");
        DiFace.startFaceRecognition(param, result::set);
        Intent run = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BusinessActivity page = Robolectric.buildActivity(BusinessActivity.class, run).setup().get();
        FaceServer.waitFor(() -> page.findViewById(R.id.liveness_layout_rootRel) != null);
        return page;
    }

    @Test
    public void aCameraThatSeesNoFaceNeverPasses() throws Exception {
        startCheck();
        FaceServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 1500);
        AlertDialog timeout = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(timeout);
        timeout.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        FaceServer.waitFor(() -> result.get() != null);

        assertEquals(DiFace.CODE_FAILED, result.get().getCode());
        assertFalse(server.received.containsKey("dd_face_global_compare3"));
    }

    @Test
    public void leavingTheLivenessPageAnswersLeft() throws Exception {
        BusinessActivity page = startCheck();
        page.findViewById(R.id.global_title_left).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        FaceServer.waitFor(() -> result.get() != null);

        assertEquals(DiFace.CODE_USER_CANCEL, result.get().getCode());
        assertEquals("s-5", result.get().getSessionId());
    }
}
