package app.datetime.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a base offset plus per-timezone OffsetModel entries.
 */
data class TimezoneOffsetModel (

    @SerializedName("offset")
    val offset: Long = 0L

) {
    /**
     * Declared in the body, so the data-class equals, hashCode and toString ignore it.
     */
    @SerializedName("timezones")
    val offsetMap: Map<String, OffsetModel> = LinkedHashMap()
}
