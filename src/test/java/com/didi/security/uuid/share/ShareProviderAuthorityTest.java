package com.didi.security.uuid.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;

/**
 * A sister app asks the content resolver for the token table at the authority the manifest
 * declares. Own sandbox (instrumentedPackages): TokenDbManager keeps one database per process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.didi.security.uuid.share"})
public class ShareProviderAuthorityTest {

    @Test
    public void aSisterAppReadsTheTokensAtTheDeclaredAuthority() {
        Application app = RuntimeEnvironment.getApplication();
        Uri table = Uri.parse("content://" + app.getPackageName() + ".uuid.share/token");
        ShadowBinder.setCallingUid(10124);
        shadowOf(app.getPackageManager()).setPackagesForUid(10124, "com.app99.driver");
        // the first call reaches the declared provider, which opens the token database
        app.getContentResolver().query(table, null, null, null, null).close();
        ContentValues row = new ContentValues();
        row.put("data", "device-token-2");
        TokenDbManager.getInstance().getDatabase().insert("token", null, row);

        Cursor cursor = app.getContentResolver().query(table, null, null, null, null);

        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("device-token-2", cursor.getString(cursor.getColumnIndexOrThrow("data")));
        cursor.close();
    }
}
