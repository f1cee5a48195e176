/*
 * Uses the provider's onCreate, which Android calls for a declared provider as the process starts,
 * only to register the activity callbacks that install view decorators.
 */
package com.didiglobal.font.decorator

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class DecoratorProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        val app = context
        // Only an Application can register activity lifecycle callbacks, so for any other context
        // nothing is registered.
        if (app != null && app is Application) {
            app.registerActivityLifecycleCallbacks(DecoratorActivityCallbacks())
        }
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // All data operations are inert: query, getType and insert return null, and delete and
        // update report zero rows.
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

}
