/*
 * Holds one row of the contacts list: either a contact with name and phone or, when type is 2, a
 * group header whose name is the header letter. Only name and phone are serialized under those
 * JSON keys; type and isChecked are transient, so Gson skips them by default.
 */
package com.didiglobal.driver.core.sdk.hybrid.module.contacts.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ContactsModel(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("phone")
    val phoneNum: String? = null,
    @Transient
    var type: Int = 1,
    @Transient
    var isChecked: Boolean = false
) : Serializable{

    /**
     * Equal only when name, phone, type and checked state all match, so flipping isChecked changes
     * both equality and the hash below.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is ContactsModel) {
            false
        } else if (this.name != other.name) {
            false
        } else if (this.phoneNum != other.phoneNum) {
            false
        } else if (this.type != other.type) {
            false
        } else {
            this.isChecked == other.isChecked
        }
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (phoneNum?.hashCode() ?: 0)
        result = 31 * result + type
        result = 31 * result + isChecked.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContactsModel(name=" + this.name + ", phoneNum=" + this.phoneNum + ", type=" + this.type + ", checked=" + this.isChecked + ")"
    }

    companion object {
    }
}
