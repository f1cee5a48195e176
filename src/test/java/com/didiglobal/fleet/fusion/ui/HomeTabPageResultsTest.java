/*
 * Tests the home page as the receiver of activity results and permission answers for its web tab.
 * Each test opens the page with a saved session, takes the first web tab, gets a bridge module
 * from the tab's web view, and calls it as the page would. A JsCallback subclass collects the
 * answers. Results are then pushed back into the home activity through the shadow's receiveResult
 * or a direct onRequestPermissionsResult call. The test checks that they reached the callback or
 * started the next screen. The activity controller is kept so lifecycle steps can be driven later.
 */
package com.didiglobal.fleet.fusion.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.didi.onehybrid.jsbridge.JsCallback;
import com.didiglobal.driver.core.sdk.hybrid.module.ImageModule;
import com.didiglobal.driver.core.sdk.hybrid.module.InfoModule;
import com.didiglobal.driver.core.sdk.hybrid.module.JavaScriptBridgeModule;
import com.didiglobal.driver.core.sdk.hybrid.module.contacts.model.ContactsModel;
import com.didiglobal.driver.core.support.config.ConfigManager;
import com.didiglobal.fleet.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The fleet home page's web tab asks for a photo or for contacts; the answers reach the home page,
 * which hands them to the tab: the camera opens once camera access is granted (request 121), and
 * the contact list's pick comes back to the page (request 125). The page also hears the app go to
 * the background and come back (viewIsBackground), as a web page of its own does.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabPageResultsTest {

    /**
     * The controller is kept, not only the activity, so the last test can pause and resume the
     * page.
     */
    private ActivityController<MainActivity> home;
    private MainActivity main;
    private MainWebFragment tab;

    /**
     * Seeds a session, sets up the home page, drains the looper and takes the first web tab by tag
     * f0. Any setup the page must see at start, such as the camera test's providers, has to run
     * before this.
     */
    private void openHome() {
        ConfigManager config = ConfigManager.getInstance();
        config.setToken("ticket-3");
        config.setUid("3003");
        config.save();
        home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        main = home.get();
        shadowOf(Looper.getMainLooper()).idle();
        tab = (MainWebFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        assertNotNull(tab);
    }

    @Test
    public void theCameraOpensOnceCameraAccessIsGranted() throws Exception {
        // A made-up camera activity with an IMAGE_CAPTURE filter in the DEFAULT category gives the
        // capture intent an activity to resolve to.
        ComponentName camera = new ComponentName("org.example.camera", "org.example.camera.Shoot");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter shoot = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        shoot.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, shoot);
        // A media store that takes the photo's file path (the device's does; the test double
        // refuses a path).
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri u) { return null; }
            // insert returns the given uri with 1 appended, so the caller gets a non-null row uri;
            // the other methods return empty answers.
            public Uri insert(Uri u, ContentValues v) { return Uri.withAppendedPath(u, "1"); }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        openHome();
        ImageModule module = (ImageModule) tab.getWebView().getExportModuleInstance(ImageModule.class);
        module.photograph(new JSONObject().put("width", 100).put("height", 100).put("quality", 80),
                new JsCallback(tab.getWebView(), "1"));
        // Asking for a photo first requests camera access under request code 121 instead of
        // opening the camera.
        assertEquals(121, shadowOf(main).getLastRequestedPermission().requestCode);
        // The permission request is recorded as an activity started for result, so it is taken off
        // here to let the next read return the camera intent.
        shadowOf(main).getNextStartedActivityForResult(); // the permission dialog

        // The grant is set on the application first so that any recheck inside the result handler
        // sees it. Then the answer is delivered by hand under the same code, 121.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(121, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});

        // The next activity started for result must be the image capture, under request code 101,
        // distinct from the 121 used for the permission.
        ShadowActivity.IntentForResult shot = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("the camera did not open", shot);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        assertEquals(101, shot.requestCode);
    }

    @Test
    public void thePickedContactsReachThePage() throws Exception {
        openHome();
        InfoModule module = (InfoModule) tab.getWebView().getExportModuleInstance(InfoModule.class);
        final List<Object> answers = new ArrayList<>();
        // threshold 1 is passed as the filter argument, and the module must start the contact list
        // for result under request code 125.
        module.openFilteredContacts(new JSONObject().put("threshold", 1), new JsCallback(tab.getWebView(), "1") {
            @Override
            public void onCallBack(Object... args) {
                answers.addAll(Arrays.asList(args));
            }
        });
        ShadowActivity.IntentForResult list = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(125, list.requestCode);

        ArrayList<ContactsModel> picked = new ArrayList<>();
        // One picked contact goes back in the result extra under key result, as an ArrayList that
        // Intent stores through its Serializable overload.
        picked.add(new ContactsModel("Ann", "5551234", 1, true));
        // receiveResult matches the result to the recorded request by its intent and delivers it
        // to the home page, which must pass it on to the tab's module for the answer to arrive.
        shadowOf(main).receiveResult(list.intent, Activity.RESULT_OK, new Intent().putExtra("result", picked));

        assertEquals(1, answers.size());
        // The answer's result array holds the contacts as JSON objects, and the first one's phone
        // must be the picked number.
        assertEquals("5551234", ((JSONObject) answers.get(0)).getJSONArray("result").getJSONObject(0).getString("phone"));
    }

    @Test
    public void aContactPickerLeftWithoutAPickAnswersThePage() throws Exception {
        openHome();
        InfoModule module = (InfoModule) tab.getWebView().getExportModuleInstance(InfoModule.class);
        final List<Object> answers = new ArrayList<>();
        module.getContact(new JSONObject(), new JsCallback(tab.getWebView(), "1") {
            @Override
            public void onCallBack(Object... args) {
                answers.addAll(Arrays.asList(args));
            }
        });
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        // getContact starts its picker under code 124, not the 125 used by the filtered list.
        assertEquals(124, picker.requestCode);

        // A cancelled result with no data intent must still answer the page once, with errno -1.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);

        assertEquals(1, answers.size());
        assertEquals(-1, ((JSONObject) answers.get(0)).getInt("errno"));
    }

    @Test
    public void thePageHearsTheAppGoToTheBackgroundAndBack() throws Exception {
        openHome();
        JavaScriptBridgeModule bridge =
                (JavaScriptBridgeModule) tab.getWebView().getExportModuleInstance(JavaScriptBridgeModule.class);
        final List<Object> states = new ArrayList<>();
        // The listener is registered once, and each later change of app state is sent to this same
        // callback.
        bridge.isRunningInBackground(new JSONObject(), new JsCallback(tab.getWebView(), "1") {
            @Override
            public void onCallBack(Object... args) {
                states.add(((JSONObject) args[0]).optInt("appState"));
            }
        });

        // Pausing and then resuming the home activity counts as going to the background and back.
        // The page must get appState 1 then 0, in that order, and nothing when the listener is
        // registered.
        home.pause();
        home.resume();

        assertEquals(Arrays.asList(1, 0), states);
    }
}
