/*
 * Holds verification settings that Gson fills from a JSON response: a numeric verify type, nested
 * extra info, a title description, a VerifyRule of validation patterns and a list of official link
 * entries. Every field is nullable and defaults to null, so a key missing from the JSON leaves its
 * field null rather than failing.
 */
package com.didiglobal.pay.cardverify.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UnionPayVerifyData(
    @SerializedName("verifyType")
    var verifyType: Int? = null,
    @SerializedName("extra_info")
    var extraInfo: UnionPayExtraInfo? = null,
    @SerializedName("title_desc")
    var titleDesc: ButtonTitleDesc? = null,
    @SerializedName("verify_rule")
    var verifyRule: VerifyRule? = null,
    @SerializedName("official_link")
    var officialLink: List<UnionPayOfficialLinkData>? = null
) : Serializable {
    /**
     * Compares all five fields by value. The nested objects and the list are compared through
     * their own equals, so equality goes only as deep as those classes define it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnionPayVerifyData) return false
        if (verifyType != other.verifyType) return false
        if (extraInfo != other.extraInfo) return false
        if (titleDesc != other.titleDesc) return false
        if (verifyRule != other.verifyRule) return false
        if (officialLink != other.officialLink) return false

        return true
    }

    /**
     * Mixes the same five fields in declaration order with the factor 31, and a null field counts
     * as 0, so it hashes exactly the fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = verifyType?.hashCode() ?: 0
        result = 31 * result + (extraInfo?.hashCode() ?: 0)
        result = 31 * result + (titleDesc?.hashCode() ?: 0)
        result = 31 * result + (verifyRule?.hashCode() ?: 0)
        result = 31 * result + (officialLink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UnionPayVerifyData(verifyType=$verifyType, extraInfo=$extraInfo, titleDesc=$titleDesc, verifyRule=$verifyRule, officialLink=$officialLink)"
    }
}
