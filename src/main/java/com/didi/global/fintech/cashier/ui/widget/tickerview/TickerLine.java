/*
 * Holds one row of ticker columns and passes every operation to them in list order: drawing moves
 * the canvas right by each column's width, and widths, progress and finish calls all go through
 * every column. setCharacterLists must run before setText, which throws otherwise. setText drops
 * zero-width columns and asks TickerDiff for actions against the current characters. It then walks
 * both strings with two cursors to update, insert or blank columns.
 */
package com.didi.global.fintech.cashier.ui.widget.tickerview;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class TickerLine {

    /**
     * Ordered left to right; a column that setText blanks stays in this list until a later setText
     * finds its width is no longer positive and prunes it.
     */
    final ArrayList<TickerColumn> columns = new ArrayList<>();
    /**
     * 维护了所有字符的变换集合
     */
    private CharacterList[] characterLists;
    /**
     * Union of every character in characterLists, handed to TickerDiff; null until
     * setCharacterLists runs.
     */
    private Set<Character> characterSet;
    /**
     * 提供绘制文字资源，如宽高
     */
    private final TickerPaintMetrics metrics;

    TickerLine(TickerPaintMetrics metrics) {
        this.metrics = metrics;
    }

    /**
     * 绘制文字
     */
    void draw(Canvas canvas, Paint paint) {
        int size = columns.size();
        for (int i = 0; i < size; i++) {
            TickerColumn column = columns.get(i);
            column.draw(canvas, paint);
            // The shifts add up, so each column starts at the summed width of the ones before it,
            // and the canvas ends moved right by getWidth().
            canvas.translate(column.getWidth(), 0);
        }
    }

    CharacterList[] getCharacterLists() {
        return characterLists;
    }

    /**
     * 获取所有列的当前字符
     */
    char[] getCurrentChars() {
        int size = columns.size();

        char[] chars = new char[size];
        for (int i = 0; i < size; i++) {
            chars[i] = columns.get(i).getCurrentChar();
        }

        return chars;
    }

    /**
     * 获取所有列的宽度之和
     */
    float getWidth() {
        int size = columns.size();

        float width = 0;
        for (int i = 0; i < size; i++) {
            width += columns.get(i).getWidth();
        }

        return width;
    }

    float getHeight() {
        int size = columns.size();

        float height = 0;
        for (int i = 0; i < size; i++) {
            height = Math.max(height, columns.get(i).getHeight());
        }

        return height;
    }

    void finishAnimations() {
        int size = columns.size();
        for (int i = 0; i < size; i++) {
            columns.get(i).finishAnimations();
        }
    }

    /**
     * 设置动画数值最新进度
     */
    void setProgress(float progress) {
        int size = columns.size();
        for (int i = 0; i < size; i++) {
            columns.get(i).setProgress(progress);
        }
    }

    /**
     * 设置字符集
     */
    void setCharacterLists(String... sets) {
        // An empty sets array still leaves characterLists non-null, so setText's check passes even
        // with no lists.
        characterLists = new CharacterList[sets.length];
        for (int i = 0; i < sets.length; i++) {
            characterLists[i] = new CharacterList(sets[i]);
        }

        characterSet = new HashSet<>();
        for (int i = 0; i < sets.length; i++) {
            characterSet.addAll(characterLists[i].getCharacters());
        }

        for (TickerColumn column : columns) {
            column.setCharacterLists(characterLists);
        }
    }

    /**
     * 设置最新的文本
     */
    void setText(char[] newText) {
        // 首先检查有没有设置字符集
        if (characterLists == null) {
            throw new IllegalStateException("Need to call #setCharacterLists first.");
        }

        for (int i = 0; i < columns.size(); ) {
            // i only advances when a column is kept, because remove shifts the next column into
            // slot i.
            if (columns.get(i).getWidth() > 0) {
                i++;
            } else {
                // 删除宽度没用的所有列
                columns.remove(i);
            }
        }

        // 计算出此字符串需要做以下那些动作，0保留，1添加列，2删除列
        int[] diff = TickerDiff.computeColumnActions(getCurrentChars(), newText, characterSet);
        // oldTextIndex walks the column list, including columns inserted during this loop, and
        // newTextIndex walks newText. For example, old "ab", new "ac" and diff {0,2,1} give column
        // 0 'a', column 1 (char) 0, then a new column at index 2 with 'c'.
        int oldTextIndex = 0;
        int newTextIndex = 0;
        for (int i = 0; i < diff.length; i++) {
            switch (diff[i]) {
                case 0:
                    columns.get(oldTextIndex).setText(newText[newTextIndex]);
                    oldTextIndex++;
                    newTextIndex++;
                    break;
                case 1:
                    columns.add(oldTextIndex, new TickerColumn(characterLists, metrics));
                    columns.get(oldTextIndex).setText(newText[newTextIndex]);
                    oldTextIndex++;
                    newTextIndex++;
                    break;
                case 2:
                    // newTextIndex stays put because no new character is used, and (char) 0
                    // measures as zero width in TickerPaintMetrics.
                    columns.get(oldTextIndex).setText((char) 0);
                    oldTextIndex++;
                    break;
                default:
                    throw new IllegalArgumentException("Unknown action: " + diff[i]);
            }
        }
    }

}
