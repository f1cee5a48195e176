/*
 * The date-time pattern entry of one locale in DTPatternsModel: mapping names another locale whose
 * entry this one uses instead (empty when the entry stands for itself).
 */
package app.datetime.model

data class DateTimePattern(
    var mapping: String = ""
)
