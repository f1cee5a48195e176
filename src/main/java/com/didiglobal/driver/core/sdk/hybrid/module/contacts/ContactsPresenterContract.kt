/*
 * Declares the presenter's two calls: load the device contacts, then filter the loaded list by
 * keyword.
 */
package com.didiglobal.driver.core.sdk.hybrid.module.contacts

import com.didiglobal.driver.core.sdk.hybrid.module.contacts.model.ContactsModel

interface ContactsPresenterContract {
    fun loadContacts(): List<ContactsModel>
    fun filter(keyword: String): List<ContactsModel>
}
