/*
 * Calls ShareProvider.query directly, after setting a calling uid and the packages the
 * PackageManager shadow reports for that uid. A caller whose packages include an allowed one, and
 * that passes no selection, gets the token table; every other case tested gets null.
 */
package com.didi.security.uuid.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
// TokenDbManager keeps one database handle per process: the test that reads rows opens it first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShareProviderTest {
    /**
     * The provider is called directly, so this URI's authority is never resolved through the
     * content resolver.
     */
    private static final Uri URI = Uri.parse("content://com.didi.security.uuid.share/token");
    private static final int CALLER = 10123;

    /**
     * The row is inserted through TokenDbManager's database after the provider is set up, so the
     * provider reads that same handle. The calling uid is set last, just before the query.
     */
    private ShareProvider providerWithOneToken() {
        ShareProvider provider = Robolectric.setupContentProvider(ShareProvider.class);
        ContentValues row = new ContentValues();
        row.put("data", "device-token-1");
        TokenDbManager.getInstance().getDatabase().insert("token", null, row);
        // Binder.getCallingUid answers this uid during the provider call.
        ShadowBinder.setCallingUid(CALLER);
        return provider;
    }

    @Test
    public void aListedSisterAppReadsTheWholeTokenTable() {
        ShareProvider provider = providerWithOneToken();
        // The uid maps to two packages and only one of them is allowed, which shows that one
        // allowed package is enough.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setPackagesForUid(CALLER, "com.example.other", "com.taxis99");

        Cursor cursor = provider.query(URI, new String[]{"data"}, null, null, null);

        // There are two columns even though only "data" is requested, so the provider returns its
        // own columns whatever the projection asks for.
        assertEquals(2, cursor.getColumnCount());
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("device-token-1", cursor.getString(cursor.getColumnIndexOrThrow("data")));
    }

    @Test
    public void unlistedCallersAndFilteredQueriesGetNothing() {
        ShareProvider provider = Robolectric.setupContentProvider(ShareProvider.class);
        ShadowBinder.setCallingUid(CALLER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setPackagesForUid(CALLER, "com.example.other");
        assertNull(provider.query(URI, null, null, null, null));

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setPackagesForUid(CALLER, "com.taxis99");
        // Even an allowed caller gets null once a selection is passed.
        assertNull(provider.query(URI, null, "_id=?", new String[]{"1"}, null));
    }
}
