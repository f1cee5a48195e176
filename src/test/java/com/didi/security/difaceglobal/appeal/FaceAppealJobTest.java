/*
 * Runs the whole appeal flow against FaceServer, a local HTTP server. The reply for each service
 * name is set before the run, and each request body is kept for checking. Each page is built from
 * the intent the previous step started. next polls the application's start queue while idling the
 * looper, for pages started after a network reply. nextFrom takes the intent an activity started
 * directly within a click. setUp initialises OneSdk before the server sets the base URL, and
 * tearDown stops the server and clears that URL.
 */
package com.didi.security.difaceglobal.appeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.didi.safety.onesdk.business.BusinessActivity;
import com.didi.security.difaceglobal.FaceServer;
import com.didi.security.difaceglobal.R;
import com.didi.security.difaceglobal.appeal.mexico.DocSelectAct;
import com.didi.security.difaceglobal.appeal.mexico.MaterialsSubmitAct;
import com.didi.security.difaceglobal.appeal.mexico.PreDocSelectAct;
import com.didi.security.difaceglobal.bioassay.GlobalBioFailedActivity;
import com.didi.security.onesdk.OneSdk;
import com.didichuxing.diface.DiFace;
import com.didichuxing.diface.DiFaceParam;
import com.didichuxing.diface.DiFaceResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A face check the compare service turns down with an appeal (100008) opens the failure page with
 * an appeal; the appeal asks for the document types, the chosen type's document is photographed
 * and the photo goes with the form as one multipart POST; the service's "under review" shows on
 * the result page, and leaving it answers the caller with 114 (appeal under review).
 */
@RunWith(RobolectricTestRunner.class)
public class FaceAppealJobTest {
    private FaceServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        OneSdk.init(app);
        server = new FaceServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls through FaceServer.waitFor, 500 rounds by default, each idling the main looper 70 ms
     * and sleeping 10 ms. Each round peeks at the head of the queue: a matching start is taken,
     * and any other start is dropped so the next round sees the one after it. If nothing matches,
     * the test fails with the page's simple name.
     */
    private <T extends Activity> T next(Class<T> type) throws InterruptedException {
        AtomicReference<Intent> intent = new AtomicReference<>();
        FaceServer.waitFor(() -> {
            Intent started = shadowOf(app).peekNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(type.getName())) {
                intent.set(shadowOf(app).getNextStartedActivity());
                return true;
            }
            if (started != null) {
                shadowOf(app).getNextStartedActivity();
            }
            return false;
        });
        assertNotNull(type.getSimpleName(), intent.get());
        return Robolectric.buildActivity(type, intent.get()).setup().get();
    }

    /**
     * No waiting here: the very next start made by that activity must be of the given page.
     */
    private <T extends Activity> T nextFrom(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @Test
    public void aTurnedDownFaceIsAppealedWithAPhotographedDocument() throws Exception {
        server.answer("dd_face_global_preGuide", 100000, new JSONObject());
        // The guide answer carries the appeal session fs-1, which the appeal config request must
        // send back (checked below).
        server.answer("dd_face_global_guide2", 100000, FaceServer.guide());
        server.answer("dd_face_global_compare3", 100008, new JSONObject());
        // One document type with a single card. The card's docName, licence, later becomes the
        // multipart part name, and the type's title goes into the form.
        server.answer("dd_face_global_appeal_config", 100000, new JSONObject().put("appealAdditionTypes",
                new JSONArray().put(new JSONObject().put("title", "Driver licence").put("desc", "front side")
                        .put("documentCards", new JSONArray().put(new JSONObject().put("docName", "licence")
                                .put("docDesc", "front").put("requirement", "all corners visible"))))));
        server.answer("dd_face_global_appeal_material_submit_global", 100000,
                new JSONObject().put("status", 2).put("desc", "We review your appeal"));
        // A face is placed in front of the camera, so liveness passes and the run reaches the
        // compare call.
        FaceServer.showFace();
        DiFaceParam param = new DiFaceParam();
        param.setSessionId("s-9");
        param.setBizCode(3);
        param.setToken("tk");
        AtomicReference<DiFaceResult> result = new AtomicReference<>();
        DiFace.startFaceRecognition(param, result::set);
        // Building the business page starts the check. It is taken here so the later poll finds
        // the failure page, which is started after the compare reply.
        next(BusinessActivity.class);

        GlobalBioFailedActivity failed = next(GlobalBioFailedActivity.class);
        View appeal = failed.findViewById(R.id.appeal_btn);
        assertEquals(View.VISIBLE, appeal.getVisibility());
        appeal.performClick();
        nextFrom(failed, PreDocSelectAct.class);
        DocSelectAct types = next(DocSelectAct.class);
        assertTrue(server.received.get("dd_face_global_appeal_config").contains("\"sessionId\":\"fs-1\""));
        types.findViewById(R.id.next_btn).performClick();
        MaterialsSubmitAct materials = nextFrom(types, MaterialsSubmitAct.class);
        // Submit stays disabled until the document has been photographed.
        assertTrue(!materials.findViewById(R.id.submit_btn).isEnabled());
        ListView docs = materials.findViewById(R.id.lv_doc_list);
        // A ListView under Robolectric creates no rows until populated, so row 0 could not be
        // clicked without this.
        shadowOf(docs).populateItems();
        docs.getChildAt(0).performClick();
        TakePhotoGuideAct guide = nextFrom(materials, TakePhotoGuideAct.class);
        guide.findViewById(R.id.take_photo_btn).performClick();
        TakePhotoAct camera = nextFrom(guide, TakePhotoAct.class);
        camera.findViewById(R.id.take_photo_shutter).performClick();
        // The shutter finishes both the camera page and its guide, returning to the materials
        // page, whose submit now sends the form.
        assertTrue(camera.isFinishing() && guide.isFinishing());

        materials.findViewById(R.id.submit_btn).performClick();
        AppealResultAct resultPage = next(AppealResultAct.class);
        String form = server.received.get("dd_face_global_appeal_material_submit_global");
        // The body is stored as ISO-8859-1 text, so the multipart headers and the title can be
        // searched as plain strings.
        assertTrue(form.contains("name=\"licence\"; filename=") && form.contains("Driver licence"));
        assertEquals("We review your appeal",
                ((android.widget.TextView) resultPage.findViewById(R.id.result_desc_tv)).getText().toString());

        resultPage.findViewById(R.id.main_btn).performClick();
        // The caller's result arrives only after the result page's main button, and not
        // necessarily at once, so the test waits for it.
        FaceServer.waitFor(() -> result.get() != null);
        assertEquals(DiFace.CODE_APPEAL_UNDERWAY, result.get().getCode());
        assertEquals("s-9", result.get().getSessionId());
    }

    @Test
    public void aFailedResultWithoutAnAppealOnlyExits() throws Exception {
        // Status 3 with a message and no appeal in progress: the main button must only finish the
        // page, as the next lines check.
        AppealResultAct.start(app, 3, "Appeal failed");
        AppealResultAct page = next(AppealResultAct.class);
        page.findViewById(R.id.main_btn).performClick();
        assertTrue(page.isFinishing());
    }
}
