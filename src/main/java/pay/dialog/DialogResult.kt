/*
 * What a pay dialog hands its DialogActionListener when it is accepted or rejected: the action
 * taken and, where the dialog asks for one, the value the user gave.
 */
package pay.dialog

data class DialogResult(
    val accepted: Boolean,
    val value: String? = null
)
