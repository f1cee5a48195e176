/*
 * Runs a passing face check with guide alive_plan 4 while Robolectric reports a second display,
 * then opens the multipart "extra" field of the compare request. That field is JSON with a Base64
 * key in "sc" and Base64 "data1". The first 16 bytes of data1 are the AES-CBC IV and the rest is
 * the ciphertext. Decrypting gives the stage JSON, whose enterSDKRecordStatus holds the display
 * count.
 */
package com.didi.security.difaceglobal.bioassay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.util.Base64;

import com.didi.safety.onesdk.business.BusinessActivity;
import com.didi.security.difaceglobal.FaceServer;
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
import org.robolectric.shadows.ShadowDisplayManager;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The screen-record check of a colour liveness run (plan 4): the displays the phone has while the
 * check runs (a second one: the screen is being recorded or cast) go to the compare service,
 * encrypted with the request's key, as the check's first stage.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenRecordCheckTest {
    private FaceServer server;

    @Before
    public void setUp() throws Exception {
        OneSdk.init(RuntimeEnvironment.getApplication());
        server = new FaceServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the value of the multipart part named name: the text after its header line and blank
     * line, up to the next boundary. For example, …name="extra"\r\n\r\n{"a":1}\r\n--b gives
     * {"a":1}. It expects no further header line between the name and the blank line.
     */
    private static String part(String body, String name) {
        String head = "name=\"" + name + "\"\r\n\r\n";
        int start = body.indexOf(head) + head.length();
        return body.substring(start, body.indexOf("\r\n--", start));
    }

    @Test
    public void aSecondDisplayReachesTheCompareService() throws Exception {
        server.passFace(FaceServer.guide().put("alive_plan", 4));
        // The qualifier string sets the new display's size; together with the default display this
        // makes two.
        ShadowDisplayManager.addDisplay("w320dp-h240dp");
        DiFaceParam param = new DiFaceParam();
        param.setSessionId("s-8");
        AtomicReference<DiFaceResult> result = new AtomicReference<>();
        DiFace.startFaceRecognition(param, result::set);
        Robolectric.buildActivity(BusinessActivity.class, FaceServer.nextStarted(BusinessActivity.class)).setup();
        // waitFor is bounded at 1000; the received key set becomes the failure message, showing
        // which requests did arrive.
        FaceServer.waitFor(() -> result.get() != null, 1000);
        assertNotNull(server.received.keySet().toString(), server.received.get("dd_face_global_compare3"));

        JSONObject extra = new JSONObject(part(server.received.get("dd_face_global_compare3"), "extra"));
        byte[] key = Base64.decode(extra.getString("sc"), Base64.NO_WRAP);
        byte[] sealed = Base64.decode(extra.getString("data1"), Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new IvParameterSpec(Arrays.copyOfRange(sealed, 0, 16)));
        JSONObject stages = new JSONObject(new String(cipher.doFinal(Arrays.copyOfRange(sealed, 16, sealed.length)),
                StandardCharsets.UTF_8));
        // The count is stored as the string "2" under the key spelled desplayScreenCount.
        assertEquals("2", stages.getJSONObject("enterSDKRecordStatus").getString("desplayScreenCount"));
        // A result code of 0 shows the second display did not stop this check from passing.
        assertEquals(0, result.get().getCode());
    }
}
