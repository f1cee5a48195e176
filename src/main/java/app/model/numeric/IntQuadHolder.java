/*
 * Holds four mutable int values behind getters and setters, each zero until set. The accessors
 * read and write only the private fields declared in this class, which stay separate from any
 * state in BaseIntHolder.
 */
package app.model.numeric;

import model.DataModel;

public class IntQuadHolder extends BaseIntHolder implements DataModel {

    private int first;
    private int second;

    private int third;
    private int fourth;

    public int getFirst() {
        return this.first;
    }

    public int getSecond() {
        return this.second;
    }

    public int getThird() {
        return this.third;
    }

    public int getFourth() {
        return this.fourth;
    }

    public void setFirst(int i) {
        this.first = i;
    }

    public void setSecond(int i) {
        this.second = i;
    }

    public void setThird(int i) {
        this.third = i;
    }

    public void setFourth(int i) {
        this.fourth = i;
    }
}
