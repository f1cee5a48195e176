/*
 * Replaces each {…} placeholder in a text with the first field of its ||-separated content. It
 * returns a list whose index 0 holds the fully rewritten text and whose later entries record each
 * replacement's position and extra fields. For example "Pay {5||red} now" gives "Pay 5 now" and a
 * segment 4 to 5 with attrOne "red".
 */
package com.bridavio.placeholder;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlaceholderParser {
    /**
     * Instance state that carries across matches and calls, so a placeholder with fewer fields
     * keeps the earlier value, e.g. in "{a||x} {b}" both segments get attrOne "x".
     */
    private String attrOne;
    private String attrTwo;

    protected ArrayList<ParsedSegment> parse(String originalText, String holder) {
        ArrayList<ParsedSegment> segments = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer(originalText.length());
        String text = originalText;
        // The lazy .*? stops at the first closing brace, so "{a}{b}" gives two matches, not one
        // spanning both.
        String regEx = "(\\u007B)(.*?)(\\u007D)";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(originalText);
        while (matcher.find()) {
            String matchedHolder = matcher.group();
            // Searched in text, where earlier placeholders are already replaced, so positions
            // refer to the output text, e.g. "A {x} {y}" gives y at 4, not 6.
            int start = text.indexOf(matchedHolder);
            // "{5||red||bold}" splits into "{5", "red" and "bold}", and the braces are then
            // stripped from each field.
            String[] attrArray = matchedHolder.split("\\|\\|");
            String matchedString = "";
            if (attrArray.length >= 1) {
                matchedString = attrArray[0].replace("{", "").replace("}", "");
            }
            if (attrArray.length >= 2) {
                setAttrOne(attrArray[1].replace("{", "").replace("}", ""));

            }
            if (attrArray.length >= 3) {
                setAttrTwo(attrArray[2].replace("{", "").replace("}", ""));
            }
            // the placeholder content is inserted literally, so '$' and '\' must not be read as group references
            try {
                matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(matchedString));
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            // Earlier placeholders are already gone from text, so the first remaining match is the
            // current one; quoteReplacement keeps $ and \ literal.
            text = text.replaceFirst(regEx, Matcher.quoteReplacement(matchedString));

            ParsedSegment segment = new ParsedSegment();
            segment.start = start;
            // end is exclusive: start plus the replacement's length.
            segment.end = start + matchedString.length();
            segment.replacement = matchedString;
            if (getAttrOne() != null) {
                segment.attrOne = getAttrOne();
            }
            if (getAttrTwo() != null) {
                segment.attrTwo = getAttrTwo();
            }
            segments.add(segment);
        }
        // Adds the text after the last placeholder; with no placeholders the result is
        // originalText unchanged.
        matcher.appendTail(stringBuffer);
        ParsedSegment segment = new ParsedSegment();
        segment.text = stringBuffer.toString();
        // Inserted at the front only after the loop, so replacement segments always start at index
        // 1.
        segments.add(0, segment);
        return segments;
    }

    public String getAttrOne() {
        return attrOne;
    }

    public String getAttrTwo() {
        return attrTwo;
    }

    public void setAttrOne(String one) {
        this.attrOne = one;
    }

    public void setAttrTwo(String two) {
        this.attrTwo = two;
    }

}
