/*
 * One row of a grouped (indexed) list: the section title the row belongs to (null for a row in
 * no section) and the row's data.
 */
package model

open class SectionBankItem<D>(
    val section: String?,
    val data: D?
)
