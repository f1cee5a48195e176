/*
 * One ordered set of characters a ticker column scrolls through (such as the digits). The empty
 * character (char) 0 sits before the first one, so a column that appears or goes away scrolls
 * from or to blank. The characters are held twice in a row, so a column can scroll forward past
 * the last one into the first (9 to 0 going up) or backward past the first into the last.
 */
package com.didi.global.fintech.cashier.ui.widget.tickerview;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

class CharacterList {

    static final char EMPTY_CHAR = (char) 0;

    private final int numOriginalCharacters;
    /** EMPTY_CHAR, then the characters, then the characters again. */
    private final char[] characterList;
    private final Set<Character> characters;

    CharacterList(String characterList) {
        if (characterList.indexOf(EMPTY_CHAR) >= 0) {
            throw new IllegalArgumentException("A character list can't hold the empty character.");
        }
        char[] chars = characterList.toCharArray();
        this.numOriginalCharacters = chars.length;
        this.characterList = new char[numOriginalCharacters * 2 + 1];
        this.characterList[0] = EMPTY_CHAR;
        for (int i = 0; i < numOriginalCharacters; i++) {
            this.characterList[1 + i] = chars[i];
            this.characterList[1 + numOriginalCharacters + i] = chars[i];
        }
        Set<Character> set = new LinkedHashSet<>();
        for (char c : chars) {
            set.add(c);
        }
        this.characters = Collections.unmodifiableSet(set);
    }

    Set<Character> getCharacters() {
        return characters;
    }

    char[] getCharacterList() {
        return characterList;
    }

    /**
     * The indices in getCharacterList() of a scroll from start to end, or null when this list does
     * not hold both (the empty character is held by every list). ANY takes the shorter way round,
     * UP only moves forward through the list and DOWN only backward.
     */
    int[] getScrollIndices(char start, char end, TickerView.ScrollingDirection direction) {
        int startIndex = indexOf(start);
        int endIndex = indexOf(end);
        if (startIndex < 0 || endIndex < 0) {
            return null;
        }
        // Blank goes straight to or from the character, without wrapping.
        if (start == EMPTY_CHAR || end == EMPTY_CHAR) {
            return new int[]{startIndex, endIndex};
        }
        switch (direction) {
            case UP:
                if (endIndex < startIndex) {
                    endIndex += numOriginalCharacters;
                }
                break;
            case DOWN:
                if (startIndex < endIndex) {
                    startIndex += numOriginalCharacters;
                }
                break;
            default:
                int forward = endIndex >= startIndex ? endIndex - startIndex
                        : endIndex + numOriginalCharacters - startIndex;
                int backward = numOriginalCharacters - forward;
                if (forward == 0) {
                    break;
                }
                if (forward <= backward) {
                    if (endIndex < startIndex) endIndex += numOriginalCharacters;
                } else if (startIndex < endIndex) {
                    startIndex += numOriginalCharacters;
                }
                break;
        }
        return new int[]{startIndex, endIndex};
    }

    private int indexOf(char c) {
        if (c == EMPTY_CHAR) {
            return 0;
        }
        for (int i = 1; i <= numOriginalCharacters; i++) {
            if (characterList[i] == c) {
                return i;
            }
        }
        return -1;
    }
}
