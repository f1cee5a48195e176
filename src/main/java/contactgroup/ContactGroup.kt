/*
 * One phone-book contact while the contact rows are read: the name its name row gives and the
 * numbers of its phone rows, in the order they come.
 */
package contactgroup

class ContactGroup {
    var name: String? = null
    val phones: MutableList<String> = ArrayList()
}
