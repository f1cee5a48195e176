/*
 * Reads the device's contacts, caches the last successful result and answers keyword searches over
 * that cache. loadContacts queries the contacts provider for phone and structured-name rows and
 * groups them by contact id. It then flattens each named contact into one ContactsModel per
 * non-empty number, with dashes and spaces removed. filter searches only the cache, so it finds
 * nothing until a load has succeeded, and failures are reported through the view, the driver
 * logger and a trace.
 */
package com.didiglobal.driver.core.sdk.hybrid.module.contacts

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.text.TextUtils
import android.util.Log
import com.didichuxing.driver.sdk.log.DriverLogger
import com.didiglobal.driver.core.sdk.hybrid.module.contacts.model.ContactsModel
import com.didiglobal.lambo.TraceFactory
import contactgroup.ContactGroup
import java.util.Locale

class ContactsPresenter(private val context: Context, private val view: ContactsView) :
    ContactsPresenterContract {
    /**
     * Replaced only by a successful loadContacts; a null cursor or an exception leaves the
     * previous list in place.
     */
    private var contacts = ArrayList<ContactsModel>()

    /**
     * An empty finder matches any non-empty string, while a null or empty string never matches,
     * even for an empty finder.
     */
    private fun containsIgnoreCase(string: String?, finder: String): Boolean {
        return if (string.isNullOrEmpty()) {
            false
        } else {
            finder.isEmpty() ||
                    string
                        .lowercase(Locale.getDefault())
                        .contains(
                            finder
                                .lowercase(Locale.getDefault())
                        )
        }
    }

    /**
     * Strips every dash and space, e.g. "555-12 34" becomes "5551234"; parentheses or a plus sign
     * stay.
     */
    private fun normalizePhone(phone: String): String {
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }
        val tmpPhone = phone.replace("-", "")
        return tmpPhone.replace(" ".toRegex(), "")
    }

    /**
     * The keyword itself is not normalized, so "555-1" misses a stored "5551234" while "5551"
     * matches; an empty keyword returns every cached model.
     */
    override fun filter(keyword: String): List<ContactsModel> {
        if (contacts.size == 0) {
            return emptyList()
        }
        val filterList = ArrayList<ContactsModel>()
        contacts.forEach {
            if (containsIgnoreCase(it.name, keyword) || containsIgnoreCase(it.phoneNum, keyword)
            ) {
                filterList.add(it)
            }
        }
        return filterList
    }


    @SuppressLint("Range")
    override fun loadContacts(): List<ContactsModel> {
        var cursor: Cursor? = null
        // Holds the most recently read column indexes so the failure trace shows how far reading
        // had got.
        val metaInfo = LinkedHashMap<String, Any?>()
        return try {
            // Only phone-number and structured-name rows are requested; a null cursor returns an
            // empty list without touching the cache, and finally still runs.
            cursor = context.contentResolver.query(
                Data.CONTENT_URI, arrayOf(
                    Phone.CONTACT_ID,
                    Data.MIMETYPE, Phone.NUMBER
                ),
                "${Data.MIMETYPE} in ( ? , ?)", arrayOf(
                    Phone.CONTENT_ITEM_TYPE,
                    StructuredName.CONTENT_ITEM_TYPE
                ), null
            ) ?: return emptyList()
            // Keyed by contact id so the separate name and phone rows of one contact collect in
            // one ContactGroup.
            val contactSet = HashMap<String?, ContactGroup>()
            while (cursor.moveToNext()) {
                val indexContactId = cursor.getColumnIndex(Phone.CONTACT_ID)
                metaInfo["index"] = indexContactId
                if (indexContactId == -1) {
                    continue
                }
                val id: String? = cursor.getString(indexContactId)
                // The group is created before the MIME type is checked; a contact that never gets
                // a name is dropped below.
                val group = contactSet.getOrPut(id, {
                    ContactGroup()
                })
                val index = cursor.getColumnIndex(Data.MIMETYPE)
                if (index == -1) {
                    continue
                }
                val type = cursor.getString(index)
                if (type == Phone.CONTENT_ITEM_TYPE) {
                    val phoneIndex = cursor.getColumnIndex(Phone.NUMBER)
                    metaInfo["numIndex"] = phoneIndex
                    if (phoneIndex != -1 && !cursor.isNull(phoneIndex)) {
                        val phone = cursor.getString(phoneIndex)
                        group.phones.add(phone)
                    }
                } else if (type == StructuredName.CONTENT_ITEM_TYPE) {
                    val nameIndex = cursor.getColumnIndex(StructuredName.DISPLAY_NAME)
                    metaInfo["nameIndex"] = nameIndex
                    if (nameIndex != -1 && !cursor.isNull(nameIndex)) {
                        // A later name row for the same contact overwrites an earlier one.
                        group.name = cursor.getString(nameIndex)
                    }
                }
            }
            // Example: id 7 named "Ann" with numbers "555-12 34" and "" yields one model ("Ann",
            // "5551234"). Output order follows HashMap iteration, not the provider.
            val loadContacts = ArrayList<ContactsModel>()
            contactSet.values.forEach {
                if (!it.name.isNullOrEmpty()) {
                    it.phones.forEach { phone ->
                        if (phone.isNotEmpty()) {
                            loadContacts.add(ContactsModel(it.name, normalizePhone(phone)))
                        }
                    }
                }
            }
            contacts = loadContacts
            loadContacts
        } catch (e: Exception) {
            // Any exception while querying or reading ends here with an empty result and an
            // unchanged cache.
            view.log(Log.DEBUG, "getContacts error $e")
            DriverLogger.getInstance().log(
                "ContactsPresenter",  "getContacts error $e"
            )
            metaInfo["err"] = e.toString()
            TraceFactory.getTracer()
                .trace("ContactsPresenter getContacts error", metaInfo)
            emptyList()
        } finally {
            cursor?.close()
        }

    }

}
