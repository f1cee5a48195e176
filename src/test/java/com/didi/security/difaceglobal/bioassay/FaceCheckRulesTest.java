/*
 * Runs the face check end to end against FaceServer, which answers each named request with a
 * preset code and JSON body and records the requests it receives. Each test starts the check
 * through DiFace.startFaceRecognition, builds the BusinessActivity that call started, and polls
 * until the result callback fills the shared AtomicReference. It then checks the result code and
 * whether the compare request reached the server. setUp gives the pre-guide, guide and compare
 * requests the same answer code and calls showWall, the scene the no-face test relies on. Tests
 * that need a face call showFace, and tests that need another compare answer replace it before
 * starting.
 */
package com.didi.security.difaceglobal.bioassay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.didi.safety.onesdk.business.BusinessActivity;
import com.didi.security.difaceglobal.FaceServer;
import com.didi.safety.onesdk.permission.GlobalPermissionActivity;
import com.didi.safety.onesdk.util.OneSdkConstants;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * What the liveness page decides by itself: a camera that sees no face never passes (the page's
 * time limit ends in its timeout dialog, and the run fails without asking the compare service),
 * leaving the page through its back arrow answers the caller "left" (102), and without the
 * camera permission the check first asks for it: refused, the caller gets 110. A face the
 * compare turns down without an appeal (100001) goes back to the caller with the service's code,
 * and its page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceCheckRulesTest {
    /**
     * A new server is made for each test in setUp and stopped in tearDown.
     */
    private FaceServer server;
    /**
     * Filled by the callback passed to startFaceRecognition; tests wait until it is non-null
     * before reading the code.
     */
    private final AtomicReference<DiFaceResult> result = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        OneSdk.init(RuntimeEnvironment.getApplication());
        server = new FaceServer();
        server.answer("dd_face_global_preGuide", 100000, new JSONObject());
        // The guide's steady section carries timeLimit 8; with no face in view, this limit is what
        // ends in the timeout dialog that the first test waits for.
        server.answer("dd_face_global_guide2", 100000, FaceServer.guide()
                .put("steady", new JSONObject().put("timeLimit", 8)));
        server.answer("dd_face_global_compare3", 100000, new JSONObject());
        FaceServer.showWall();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Starts a check with session "s-5", bizCode 4 and token "tk", then builds the Intent the call
     * started into a BusinessActivity. It returns only once the liveness root view exists, so
     * callers get a page already on the liveness screen.
     */
    private BusinessActivity startCheck() throws InterruptedException {
        DiFaceParam param = new DiFaceParam();
        param.setSessionId("s-5");
        param.setBizCode(4);
        param.setToken("tk");
        DiFace.startFaceRecognition(param, result::set);
        Intent run = FaceServer.nextStarted(BusinessActivity.class);
        BusinessActivity page = Robolectric.buildActivity(BusinessActivity.class, run).setup().get();
        FaceServer.waitFor(() -> page.findViewById(R.id.liveness_layout_rootRel) != null);
        return page;
    }

    @Test
    public void aCameraThatSeesNoFaceNeverPasses() throws Exception {
        startCheck();
        // The second argument to waitFor bounds the wait at 1500; the dialog must both exist and
        // be showing before it is used.
        FaceServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 1500);
        AlertDialog timeout = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(timeout);
        // Confirming the timeout hands a result back asynchronously, so the test polls rather than
        // reading it at once.
        timeout.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        FaceServer.waitFor(() -> result.get() != null);

        assertEquals(DiFace.CODE_FAILED, result.get().getCode());
        // No compare request was received: the run failed on the page before any comparison was
        // sent.
        assertFalse(server.received.containsKey("dd_face_global_compare3"));
    }

    @Test
    public void leavingTheLivenessPageAnswersLeft() throws Exception {
        BusinessActivity page = startCheck();
        // The left title button is the page's back arrow; it opens a confirmation AlertDialog
        // first, and its negative button is the one that leaves.
        page.findViewById(R.id.global_title_left).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        FaceServer.waitFor(() -> result.get() != null);

        assertEquals(DiFace.CODE_USER_CANCEL, result.get().getCode());
        // The cancel result carries the session id set in startCheck.
        assertEquals("s-5", result.get().getSessionId());
    }

    @Test
    public void aRefusedCameraPermissionEndsTheCheckBeforeTheCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Denying CAMERA on the shadow application is what sends the check to
        // GlobalPermissionActivity, which the test then builds by hand.
        shadowOf(app).denyPermissions(android.Manifest.permission.CAMERA);
        DiFaceParam param = new DiFaceParam();
        param.setSessionId("s-6");
        DiFace.startFaceRecognition(param, result::set);
        // Building the business page here is what starts the permission prompt; its controller is
        // not needed afterwards.
        Robolectric.buildActivity(BusinessActivity.class, FaceServer.nextStarted(BusinessActivity.class)).setup();
        Intent ask = FaceServer.nextStarted(GlobalPermissionActivity.class);
        GlobalPermissionActivity prompt = Robolectric.buildActivity(GlobalPermissionActivity.class, ask).setup().get();
        String[] asked = OneSdkConstants.requiredPermissions;
        int[] answers = new int[asked.length];
        // A new int array holds 0 in every slot, which is PERMISSION_GRANTED, so only the last
        // required permission is answered as denied. For example, with two required permissions
        // the answers are {GRANTED, DENIED}.
        answers[asked.length - 1] = PackageManager.PERMISSION_DENIED;
        prompt.onRequestPermissionsResult(1, asked, answers);
        // Idling the main looper lets the prompt's dialog fragment commit before the fragment
        // manager is read.
        ShadowLooper.idleMainLooper();
        Fragment dialog = prompt.getSupportFragmentManager().getFragments().get(0);
        // A DialogFragment with a Dialog keeps its buttons in that window's decor view; otherwise
        // they are in the fragment's own view.
        View root = ((DialogFragment) dialog).getDialog() != null
                ? ((DialogFragment) dialog).getDialog().getWindow().getDecorView() : dialog.getView();
        // Finds the cancel button by its localized label and presses it, declining the permission
        // a second time.
        button(root, prompt.getString(com.didi.safety.onesdk.R.string.safety_onesdk_global_permission_dialog_cancel)).performClick();
        FaceServer.waitFor(() -> result.get() != null);

        assertEquals(DiFace.CODE_PERMISSION_DENIED, result.get().getCode());
        assertFalse(server.received.containsKey("dd_face_global_compare3"));
    }

    @Test
    public void aFaceTheCompareTurnsDownAnswersTheServicesCode() throws Exception {
        // Overrides setUp's compare answer with 100001, the turn-down code; showFace lets liveness
        // pass so the compare is actually sent.
        server.answer("dd_face_global_compare3", 100001, new JSONObject());
        FaceServer.showFace();
        BusinessActivity page = startCheck();
        FaceServer.waitFor(() -> result.get() != null);

        // The result code is the service's code, passed on unchanged.
        assertEquals(100001, result.get().getCode());
        assertTrue(server.received.containsKey("dd_face_global_compare3"));
        // isFinishing is true once the page has called finish.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aCompareAnswerThatCannotBeReadEndsTheDetectionSession() throws Exception {
        // With the preset compare answer removed, the request still arrives (asserted below) but
        // gets no readable answer. The check must still end and leave DetectManager's instance
        // null.
        server.answers.remove("dd_face_global_compare3");
        FaceServer.showFace();
        startCheck();
        FaceServer.waitFor(() -> result.get() != null);

        assertTrue(server.received.containsKey("dd_face_global_compare3"));
        assertNull(com.didi.safety.onesdk.manager.DetectManager.getInstance());
    }

    /**
     * Depth-first search for a Button whose text equals text. It tries the root first and then
     * each child in order, returns the first match, and returns null if nothing in the tree
     * matches. contentEquals compares by characters, so a Spanned or other CharSequence label
     * still matches.
     */
    private static Button button(View root, String text) {
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button b = button(((ViewGroup) root).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
