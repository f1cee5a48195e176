/*
 * Mutable box around a primitive int, so a value can be read and replaced through one shared
 * reference.
 */
package app.util.holder2;

public class IntHolder {
    private int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
//Integer封装类
