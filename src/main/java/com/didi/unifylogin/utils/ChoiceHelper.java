/*
 * The other ways a code page offers to get the code (a voice call ...): each choice an id and the
 * text shown for it.
 */
package com.didi.unifylogin.utils;

public final class ChoiceHelper {
    private ChoiceHelper() {
    }

    public static class Choice {
        public final int id;
        public final String text;

        public Choice(int id, String text) {
            this.id = id;
            this.text = text;
        }
    }
}
