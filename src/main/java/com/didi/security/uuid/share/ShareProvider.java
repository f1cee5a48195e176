/*
 * Exposes the token table of TokenDbManager's database, read-only, to a fixed list of other
 * packages. onCreate opens the database once. query first checks that the calling uid belongs to a
 * listed package. Then, only for a request with no selection, arguments or sort order, it returns
 * every row's _id and data columns.
 */
package com.didi.security.uuid.share;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Binder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ShareProvider extends ContentProvider {

    /**
     * Package names whose apps may read the table; a caller matches only by exact string equality.
     */
    private static final Set<String> ALLOWED_PACKAGES = new HashSet<String>() {{
        add("com.app99.driver");
        add("com.didiglobal.driver");
        add("com.didiglobal.driver.hms");
        add("com.didiglobal.driver.au");
        add("com.garvidor.didi.gsui.hk");
        add("com.garvidor.didi.gsui.tw");
        add("com.garvidor.didi.gsui.jp");
        add("com.app99.fleet");
        add("com.didiglobal.fleet");
        add("com.taxis99");
        add("com.didiglobal.passenger");
        add("com.didi.global.rider");
        add("com.didi.brazil.rider");
        add("com.xiaojukeji.didi.global.customer");
        add("com.xiaojukeji.didi.brazil.customer");
        add("com.xiaojukeji.didi.global.merchant");
        add("com.xiaojukeji.didi.brazil.merchant");
        add("com.xiaojukeji.didi.brazil.merchant.pad");
        add("com.xiaojukeji.didi.global.merchant.pad");
        add("com.pribeno.wallet");
        add("com.didiglobal.cashloan");
        add("com.dididinero.app");
        add("com.didiglobal.bus");
    }};

    private SQLiteDatabase database;

    /**
     * A uid can be shared by several packages, so the caller passes if any one of them is listed.
     * A missing context, or no packages for the uid, denies access.
     */
    private boolean isCallerAllowed() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        // Identifies the process that sent the current binder call, rather than this app.
        int callingUid = Binder.getCallingUid();
        PackageManager pm = context.getPackageManager();
        String[] packageNames = pm.getPackagesForUid(callingUid);
        if (packageNames != null && packageNames.length > 0) {
            for (String packageName : packageNames) {
                if (ALLOWED_PACKAGES.contains(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Implement this to handle requests to delete one or more rows.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Implement this to handle requests to insert a new row.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public boolean onCreate() {
        // The database handle is taken once here and reused by every query.
        TokenDbManager.getInstance().init(getContext());
        database = TokenDbManager.getInstance().getDatabase();
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!isCallerAllowed()) {
            return null;
        }
        // Any filtering or sorting from the caller makes query return null, so clients can only
        // fetch the whole table. The uri and the requested projection are not consulted, and the
        // result always has the fixed _id and data columns.
        if (selection == null && selectionArgs == null && sortOrder == null) {
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            qb.setTables("token");
            // Strict mode together with the projection map makes the builder accept only the two
            // mapped columns.
            qb.setStrict(true);
            String[] PROJECTION = {"_id", "data"};
            String SELECTION = null;
            HashMap<String, String> projectionMap = new HashMap<String, String>();
            projectionMap.put("_id", "_id");
            projectionMap.put("data", "data");
            qb.setProjectionMap(projectionMap);
            // No where, group, having, order or limit clauses are passed, so every row of token
            // comes back.
            return qb.query(database, PROJECTION, SELECTION, null, null, null, null, null);
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Implement this to handle requests to update one or more rows.
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
