/*
 * Stand-in for BaseBubbleBitmapOpt of the maker's map SDK bubble layer (com.didi.map.base.bubble,
 * not available): describes the bitmap of one bubble rect, by a position tag and a type.
 * getResourcePaths gives the key that identifies the drawn bitmap; the files it is made of are set
 * with setFileNams and read with getFileName.
 */
package com.didi.map.base.bubble;

import java.util.ArrayList;
import java.util.List;

public class BaseBubbleBitmapOpt {
    protected final String pos;
    protected final long type;
    private final List<String> fileNames = new ArrayList<>();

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

    /** The file of the index-th variant, as set by setFileNams; none by default. */
    public String getFileName(int index) {
        if (index < 0 || index >= fileNames.size()) {
            return null;
        }
        return fileNames.get(index);
    }

    /** The files the rect's bitmap is made of, in drawing order. */
    public void setFileNams(List<String> names) {
        fileNames.clear();
        if (names != null) {
            fileNames.addAll(names);
        }
    }

    public String getResourcePaths() {
        return pos + "_" + type + "|";
    }
}
