/*
 * Stand-in for the page-indicator library's indicator settings (com.rd.draw.data, obfuscated name
 * a_2; renamed build of PageIndicatorView that matches no served artifact), with the obfuscated
 * getters the app's position code reads: c() item count, l() item size, r() radius, g() padding
 * between items, i() left padding, k() top padding, b() animation type, f() orientation, p() the
 * last selected position (T sets it). The plain setters fill them in.
 */
package com.rd.draw.data;

import com.rd.animation.type.AnimationType;

public class a_2 {
    private int count;
    private int size;
    private int radius;
    private int padding;
    private int paddingLeft;
    private int paddingTop;
    private int lastSelectedPosition;
    private AnimationType animationType = AnimationType.NONE;
    private Orientation orientation = Orientation.HORIZONTAL;

    public int c() {
        return count;
    }

    public int l() {
        return size;
    }

    public int r() {
        return radius;
    }

    public int g() {
        return padding;
    }

    public int i() {
        return paddingLeft;
    }

    public int k() {
        return paddingTop;
    }

    public AnimationType b() {
        return animationType;
    }

    public Orientation f() {
        return orientation;
    }

    public int p() {
        return lastSelectedPosition;
    }

    public void T(int position) {
        lastSelectedPosition = position;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }
}
