/*
 * An EXIF rational value: numerator over denominator, as TIFF stores RATIONAL and SRATIONAL.
 */
package com.didichuxing.gallery.exif;

public class Rational {

    private final long numerator;
    private final long denominator;

    public Rational(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public long getNumerator() {
        return numerator;
    }

    public long getDenominator() {
        return denominator;
    }

    @Override
    public String toString() {
        return numerator + "/" + denominator;
    }
}
