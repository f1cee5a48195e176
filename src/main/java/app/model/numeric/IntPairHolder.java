/*
 * Holds two mutable int values behind getters and setters, each zero until set. The accessors
 * touch only the private fields declared here.
 */
package app.model.numeric;

import model.DataModel;

public class IntPairHolder extends BaseIntHolder implements DataModel {

    private int first;
    private int second;

    public int getFirst() {
        return this.first;
    }

    public int getSecond() {
        return this.second;
    }

    public void setFirst(int i) {
        this.first = i;
    }

    public void setSecond(int i) {
        this.second = i;
    }
}
