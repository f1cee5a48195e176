/*
 * Runs the same placeholder parsing as PlaceholderParser but always passes null for holder, and
 * makes parse public.
 */
package com.bridavio.placeholder;

import java.util.ArrayList;

/**
 * 替换占位符
 */
public class SimplePlaceholderParser extends PlaceholderParser {

    @Override
    public ArrayList<ParsedSegment> parse(String originalText, String holder) {
        return super.parse(originalText, null);
    }
}
