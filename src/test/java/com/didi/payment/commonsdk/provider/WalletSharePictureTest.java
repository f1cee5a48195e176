/*
 * Calls SharePicFunction.handle with a sharePic method call that holds picture bytes and a title.
 * It passes a hand-built plugin binding whose activity is a FragmentActivity, and a Result that
 * records every answer. After the looper runs, the cache directory must hold exactly one file
 * ending in _share_pic.png with the same bytes, and an AlertDialog listing save_image must be
 * showing with no answer yet. Cancelling that dialog must produce exactly one answer, the string
 * 0, and must delete the file.
 */
package com.didi.payment.commonsdk.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.wallet.flutter.wallet_flutter.function.SharePicFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.flutter.ActivityBindingOwner;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/**
 * A wallet Flutter page shares a picture (SharePicFunction): the "walletFlutter" file-share
 * provider writes the picture to a file and opens the share sheet with it; closing the sheet
 * answers 0 and removes the file again.
 */
// Own sandbox (instrumentedPackages): the provider writes through the app context that
// ApplicationContextProvider keeps once per process.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.payment.base.exts"})
public class WalletSharePictureTest {

    @Test
    public void thePictureIsWrittenAndSharedAndAClosedSheetAnswersZeroAndRemovesIt() throws Exception {
        final FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only getActivity returns something useful: lifecycle is null and listener registrations
        // are accepted and dropped.
        ActivityPluginBinding binding = new ActivityPluginBinding() {
            @Override public Activity getActivity() { return page; }
            @Override public Object getLifecycle() { return null; }
            @Override public void addActivityResultListener(PluginRegistry.ActivityResultListener l) { }
            @Override public void removeActivityResultListener(PluginRegistry.ActivityResultListener l) { }
            @Override public void addRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener l) { }
            @Override public void removeRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener l) { }
        };
        // ActivityBindingOwner accepts a lambda, so the owner is just a supplier of the binding
        // above.
        ActivityBindingOwner owner = () -> binding;
        final List<Object> answers = new ArrayList<>();
        // Error and not-implemented answers also go into the list, so they fail the count and
        // value checks below.
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override public void success(Object value) { answers.add(value); }
            @Override public void error(String code, String message, Object details) { answers.add(code); }
            @Override public void notImplemented() { answers.add("not implemented"); }
        };
        // Arbitrary bytes, compared byte for byte with the written file.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Map<String, Object> args = new HashMap<>();
        // The key name datas is the one the function reads.
        args.put("datas", picture);
        args.put("title", "My bill");

        new SharePicFunction().handle(new MethodCall("sharePic", args), result, owner, "wallet");
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // listFiles returns null when the directory is missing, hence the not-null check before
        // the length.
        File[] written = page.getCacheDir().listFiles((dir, name) -> name.endsWith("_share_pic.png"));
        assertNotNull(written);
        assertEquals(1, written.length);
        assertArrayEquals(picture, Files.readAllBytes(written[0].toPath()));

        // The cast fails with ClassCastException if the latest dialog is not an AlertDialog.
        AlertDialog sheet = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(sheet);
        assertTrue(sheet.isShowing());
        ListView channels = sheet.getListView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < channels.getAdapter().getCount(); i++) {
            // String.valueOf copes with any item type the adapter holds.
            names.add(String.valueOf(channels.getAdapter().getItem(i)));
        }
        assertTrue(names.contains("save_image"));
        // No answer may be sent while the sheet is still open.
        assertTrue(answers.isEmpty());

        // Closing the sheet through cancel, not by choosing an item, is the path being checked.
        sheet.cancel();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        // The answer must equal the String "0"; an Integer 0 would not pass this equality.
        assertEquals("0", answers.get(0));
        // exists checks the disk again, so the same File object shows whether the file was
        // deleted.
        assertFalse(written[0].exists());
    }
}
