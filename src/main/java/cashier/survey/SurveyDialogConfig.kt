/*
 * Immutable set of nullable fields passed to the survey dialog callbacks. Every field defaults to
 * null, so callers set only the fields they need.
 */
package cashier.survey

class SurveyDialogConfig(
    val primaryInt: Int? = null,
    val secondaryInt: Int? = null,
    val text: String? = null,
    val thirdInt: Int? = null,
    val fourthInt: Int? = null,
    val fifthInt: Int? = null,
    val longValue: Long? = null,
    val sixthInt: Int? = null,
    val seventhInt: Int? = null,
    val flag: Boolean? = null
)
