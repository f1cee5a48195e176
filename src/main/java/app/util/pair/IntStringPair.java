/*
 * Pairs an int with a String, both fixed at construction and never changed. The String is stored
 * unchecked, so it may be null.
 */
package app.util.pair;

public class IntStringPair {
    private final int number;
    private final String text;

    public IntStringPair(int i, String str) {
        this.number = i;
        this.text = str;
    }

    public int getNumber() {
        return this.number;
    }

    public String getText() {
        return this.text;
    }
}
