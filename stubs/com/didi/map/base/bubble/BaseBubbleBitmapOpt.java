/*
 * Stand-in for BaseBubbleBitmapOpt of the maker's map SDK bubble layer (com.didi.map.base.bubble,
 * not available): describes the bitmap of one bubble rect, by a position tag and a type.
 * getResourcePaths gives the key that identifies the drawn bitmap; subclasses name their files.
 */
package com.didi.map.base.bubble;

public class BaseBubbleBitmapOpt {
    protected final String pos;
    protected final long type;

    public BaseBubbleBitmapOpt(String pos, long type) {
        this.pos = pos;
        this.type = type;
    }

    public String getPos() {
        return pos;
    }

    public long getType() {
        return type;
    }

    /** The file of the index-th variant; none by default. */
    public String getFileName(int index) {
        return null;
    }

    public String getResourcePaths() {
        return pos + "_" + type + "|";
    }
}
