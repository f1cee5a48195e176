/*
 * Carries three pattern strings read from JSON under the keys nameRegular, certIdFor18Regular and
 * certIdFor15Regular. All three are nullable, and equality, hashing and toString cover all of
 * them.
 */
package com.didiglobal.pay.cardverify.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VerifyRule(
    @SerializedName("nameRegular")
    var nameRegular: String? = null,
    @SerializedName("certIdFor18Regular")
    var certIdFor18Regular: String? = null,
    @SerializedName("certIdFor15Regular")
    var certIdFor15Regular: String? = null
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyRule) return false
        if (nameRegular != other.nameRegular) return false
        if (certIdFor18Regular != other.certIdFor18Regular) return false
        if (certIdFor15Regular != other.certIdFor15Regular) return false

        return true
    }

    /**
     * Example: with only nameRegular set to "a", the result is 97, then 31*97 = 3007, then 31*3007
     * = 93217, because each null field adds 0.
     */
    override fun hashCode(): Int {
        var result = nameRegular?.hashCode() ?: 0
        result = 31 * result + (certIdFor18Regular?.hashCode() ?: 0)
        result = 31 * result + (certIdFor15Regular?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VerifyRule(nameRegular=$nameRegular, certIdFor18Regular=$certIdFor18Regular, certIdFor15Regular=$certIdFor15Regular)"
    }

}
