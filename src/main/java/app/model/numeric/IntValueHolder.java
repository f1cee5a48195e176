/*
 * Wraps one mutable int value, zero until set, with a getter and setter.
 */
package app.model.numeric;

import model.DataModel;

public class IntValueHolder implements DataModel {
    private int value;

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
