/*
 * The app's font weights as the design-kit widgets ask for them; each carries the font-type code
 * DIDIFontUtils.getTypeface understands (0 regular, 1 bold, 5 medium, 8 extra bold).
 */
package com.didiglobal.font;

public enum DiDiTypeface {
    FONT_REGULAR(0),
    FONT_BOLD(1),
    FONT_MEDIUM(5),
    FONT_EXTEA_BOLD(8);

    private final int fontType;

    DiDiTypeface(int fontType) {
        this.fontType = fontType;
    }

    public int getFontType() {
        return fontType;
    }
}
