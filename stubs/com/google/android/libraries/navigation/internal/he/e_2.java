// Stand-in for com.google.android.libraries.navigation.internal.he.e_2, the Google Navigation
// SDK's obfuscated content-resolver wrapper (not available): a(uri, projection, selectionArgs)
// queries a name/value settings provider for the rows whose name is given, and reports a provider
// that refuses the query as d_2.
package com.google.android.libraries.navigation.internal.he;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class e_2 {
    private final Context context;

    public e_2(Context context) {
        this.context = context;
    }

    public Cursor a(Uri uri, String[] projection, String[] selectionArgs) throws d_2 {
        try {
            return context.getContentResolver().query(uri, projection, "name=?", selectionArgs, null);
        } catch (SecurityException | IllegalArgumentException e) {
            throw new d_2(e);
        }
    }
}
