/*
 * Gson-mapped interval and offset arrays plus a mapping key. It overrides equals and hashCode to
 * compare array contents, because data classes compare arrays by reference.
 */
package app.datetime.model

import com.google.gson.annotations.SerializedName

data class OffsetModel (
    @SerializedName("interval")
    val interval: Array<Long> = emptyArray(),

    @SerializedName("offset")
    val offset: Array<Int> = emptyArray(),

    @SerializedName("mapping")
    val mapping: String = ""

) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so any object of another class is unequal.
        if (javaClass != other?.javaClass) return false

        other as OffsetModel

        // contentEquals compares element by element, so two separately parsed arrays with the same
        // values count as equal.
        if (!interval.contentEquals(other.interval)) return false
        if (!offset.contentEquals(other.offset)) return false
        if (mapping != other.mapping) return false

        return true
    }

    override fun hashCode(): Int {
        var result = interval.contentHashCode()
        // The hash combines the same three fields as equals with multiplier 31, so equal objects
        // always hash alike.
        result = 31 * result + offset.contentHashCode()
        result = 31 * result + mapping.hashCode()
        return result
    }
}
