package com.didi.sdk.view.picker;

/**
 * Look of a picker's wheels, per column: its width weight, the unit shown after its entries and
 * the pattern an entry must match to get the unit (empty: every entry); and the side margins of
 * the row of wheels in pixels. Unset parts leave the wheels as they are.
 */
public class PickerStyle {

    private int[] weights;
    private String[] units;
    private String[] unitPatterns;
    private int[] margins;

    private PickerStyle() {
    }

    public int[] getWeights() {
        return weights;
    }

    public String[] getUnits() {
        return units;
    }

    public String[] getUnitPatterns() {
        return unitPatterns;
    }

    public int[] getMargins() {
        return margins;
    }

    public static class Builder {

        private final PickerStyle style = new PickerStyle();

        public Builder setWeights(int... weights) {
            style.weights = weights;
            return this;
        }

        public Builder setUnits(String... units) {
            style.units = units;
            return this;
        }

        public Builder setUnitPatterns(String... patterns) {
            style.unitPatterns = patterns;
            return this;
        }

        /** Left and right margin of the row of wheels, in pixels. */
        public Builder setMargins(int left, int right) {
            style.margins = new int[]{left, right};
            return this;
        }

        public PickerStyle build() {
            return style;
        }
    }
}
