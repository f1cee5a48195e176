/*
 * Holds a value and an optional key; the one-argument constructor leaves the key null.
 */
package app.model2;

public class NamedText extends BaseRecord {

    private String key;
    private String value;

    public NamedText(String value) {
        this.value = value;
    }

    public NamedText(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
