/*
 * Stores two strings as final fields of a BaseRecord, in constructor order, without checks.
 */
package app.model2;

public class TextPair extends BaseRecord {
    private final String first;
    private final String second;

    public TextPair(String s1, String s2) {
        this.first = s1;
        this.second = s2;
    }
}
