/*
 * The font-scale table that FontSizeManager parses with Gson from the toggle's scale_config JSON:
 * sections of the system font scale, each with its bounds (equalMin/equalMax tell whether a bound
 * itself is inside) and the size in dp that the font-size text views add within it.
 */
package com.didi.global.globalone.font.size_adapter.model;

import java.util.List;

public class FontSizeConfig {

    public List<FontSizeSection> mFontSizeConfig;

    public static class FontSizeSection {
        public float fontScaleMin;
        public float fontScaleMax;
        public int equalMin;
        public int equalMax;
        public int diffSize;
    }
}
