/*
 * Holds two mutable int values, each zero until set, and is the base that ExtendedIntHolder
 * extends with a third.
 */
package app.model.numeric;

import model.DataModel;

public class IntPairBase implements DataModel {
    private int first;
    private int second;

    public int getSecond() {
        return this.second;
    }

    public int getFirst() {
        return this.first;
    }

    public void setSecond(int i) {
        this.second = i;
    }

    public void setFirst(int i) {
        this.first = i;
    }
}
