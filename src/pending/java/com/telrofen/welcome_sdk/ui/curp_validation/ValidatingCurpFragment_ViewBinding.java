/*
 * Sets the fragment's ivIcon and tvTitle fields by passing the source view, a resource id, a
 * string built by decodeString and the expected view class to ViewFinder2.findViewAsType. unbind
 * clears both fields and the stored target, and a later unbind does nothing. decodeString builds
 * each string from a first char offset by charBias and, when byteTable is null, deltas read
 * backwards from shortTable.
 */
package com.telrofen.welcome_sdk.ui.curp_validation;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telrofen.welcome_sdk.R$id;

import viewfinder.ViewFinder2;

import decoding.DecodeBuffer;

public class ValidatingCurpFragment_ViewBinding implements Unbinder {
    // Tables and offsets used when decoding the encoded view descriptions.
    private static int baseOffset = 826269418;
    private static short[] shortTable;
    private static byte[] byteTable = {};
    /**
     * Added to the length argument of decodeString to give the char count.
     */
    private static int lengthBias = 116;
    private static int charBias = -1748316164;
    private ValidatingCurpFragment target;

    @UiThread
    public ValidatingCurpFragment_ViewBinding(ValidatingCurpFragment target, View source) {
        this.target = target;
        target.ivIcon = ViewFinder2.findViewAsType(source, R$id.ivIcon,
                decodeString((short) Color.red(0), Color.rgb(0, 0, 0) - 809492202,
                (byte) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                -102 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                (ViewConfiguration.getTapTimeout() >> 16) + 1748316266).intern(), ImageView.class);
        int tvTitle = R$id.tvTitle;
        // The casts narrow to byte and then short before the value is passed as addend.
        short addend = (short) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
        int tableIndex = Color.red(0) - 826269405;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        byte xorKey = (byte) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1);
        // TextUtils.lastIndexOf on an empty string yields -1, so lengthOffset is -101 and
        // decodeString builds -101 + 116 = 15 chars.
        int lengthOffset = -102 - TextUtils.lastIndexOf("", '0', 0, 0);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        target.tvTitle = ViewFinder2.findViewAsType(source, tvTitle,
                decodeString(addend, tableIndex, xorKey, lengthOffset, 1748316267 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern(),
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ValidatingCurpFragment target = this.target;
        // Clearing target makes a second unbind return without touching the fragment.
        if (target != null) {
            target.ivIcon = null;
            target.tvTitle = null;
            this.target = null;
        }
    }

    // Decodes an encoded string from the byte or short table.
    private static String decodeString(short addend, int index, byte xorKey, int length, int firstChar) {
        String result;
        // position, current, previous and index are static fields of DecodeBuffer, shared by all
        // callers, so the lock serialises decodes.
        synchronized (DecodeBuffer.lock) {
            StringBuilder builder = new StringBuilder();
            int bias = ValidatingCurpFragment_ViewBinding.lengthBias;
            int count = length + bias;
            int fromTable = 0;
            // A count of exactly -1 means the char count is read from the table at baseOffset +
            // index instead of from the arguments.
            if (count == -1) {
                fromTable = 1;
            }
            if (fromTable != 0) {
                byte[] bytes = ValidatingCurpFragment_ViewBinding.byteTable;
                if (bytes != null) {
                    count = (byte) (bytes[baseOffset + index] + bias);
                } else {
                    count = (short) (shortTable[baseOffset + index] + bias);
                }
            }
            // A count of zero or below yields an empty string.
            if (count > 0) {
                // Reading starts at the last table slot of this string and moves down one slot per
                // char.
                DecodeBuffer.position = index + count - 2 + baseOffset + fromTable;
                // The first char comes only from firstChar plus charBias, not from the table.
                builder.append(DecodeBuffer.current = (char) (firstChar + charBias));
                DecodeBuffer.previous = DecodeBuffer.current;
                DecodeBuffer.index = 1;
                while (DecodeBuffer.index < count) {
                    byte[] bytes = ValidatingCurpFragment_ViewBinding.byteTable;
                    if (bytes != null) {
                        byte value = bytes[DecodeBuffer.position--];
                        // The sum is narrowed to byte before the XOR, so it wraps; each char adds
                        // that delta to the previous char.
                        DecodeBuffer.current = (char) (DecodeBuffer.previous + ((byte) (value + addend) ^ xorKey));
                    } else {
                        short value = shortTable[DecodeBuffer.position--];
                        DecodeBuffer.current = (char) (DecodeBuffer.previous + ((short) (value + addend) ^ xorKey));
                    }
                    builder.append(DecodeBuffer.current);
                    DecodeBuffer.previous = DecodeBuffer.current;
                    DecodeBuffer.index++;
                }
            }
            result = builder.toString();
        }
        return result;
    }
}
