/*
 * Holds a nullable text that starts as null and can only be assigned inside this class.
 */
package app.holder

class TextHolder {
    var text: String? = null
        private set
}
