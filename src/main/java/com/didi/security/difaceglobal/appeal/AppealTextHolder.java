/*
 * Holds one private string, set only through the constructor, with no accessor.
 */
package com.didi.security.difaceglobal.appeal;

public class AppealTextHolder {
    private String text;

    public AppealTextHolder() {
    }

    public AppealTextHolder(String text) {
        this.text = text;
    }

}
