package app.model.numeric;

import model.DataModel;

/**
 * Adds a third mutable int, extra, to the two values inherited from IntPairBase.
 */
public class ExtendedIntHolder extends IntPairBase implements DataModel {
    private int extra;

    public int getExtra() {
        return extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }
}
