/*
 * Holds three mutable int values behind plain getters and setters, each zero until set. As a
 * DataModel it only stores values and has no other behavior.
 */
package app.model.numeric;

import model.DataModel;

public class IntTripleHolder implements DataModel {
    private int first;
    private int second;
    private int third;

    public int getSecond() {
        return this.second;
    }

    public int getThird() {
        return this.third;
    }

    public int getFirst() {
        return this.first;
    }

    public void setSecond(int i) {
        this.second = i;
    }

    public void setThird(int i) {
        this.third = i;
    }

    public void setFirst(int i) {
        this.first = i;
    }
}
