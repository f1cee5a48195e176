/*
 * Stores a label and a Reference as final fields; the constructor takes the text first and the
 * reference second.
 */
package app.model2;

import reference.Reference;

public class RefAndText extends BaseRecord {
    private final Reference target;
    private final String label;

    public RefAndText(String text, Reference ref) {
        this.target = ref;
        this.label = text;
    }
}
