/*
 * Row view that shows a formatted index, a name and a status icon. It inflates its layout, binds
 * tvIndex, tvName and ivStatus with ButterKnife, and reads the index and name from the same
 * styleable that PropertyView uses. The index format string comes from decodeString. That method
 * reverses its input and maps each code through a char table, holding its cursor in static fields
 * under a lock. setValue uses only the status from the pair, to pick the icon.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.R2;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;

import java.util.Locale;

import decoding.ArrayDecoderState;

public class PropertyViewIcon extends LinearLayout {
    // Lookup table and offset used to decode obfuscated string literals
    private static int charOffset = 296;
    /**
     * decodeBytes is checked first, so while it stays true the byte branch runs and the codes and
     * char input go unused.
     */
    private static boolean decodeChars = true;
    private static boolean decodeBytes = true;
    private static char[] charTable = {'\u014d', '\u018c'};
    @BindView(R2.id.tvIndex)
    TextView tvIndex;
    @BindView(R2.id.tvName)
    TextView tvName;
    @BindView(R2.id.ivStatus)
    ImageView ivStatus;
    private ResultsStatus status;

    public PropertyViewIcon(Context context) {
        this(context, null);
    }

    public PropertyViewIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PropertyViewIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PropertyViewIcon(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    // Decodes an obfuscated string literal by reverse lookup in the char table
    private static String decodeString(int[] codes, String encodedChars, int shift, String encodedBytes) {
        // Any throwable, including the checked exception that getBytes declares for an unknown
        // charset, goes to rethrow, so no throws clause is needed.
        try {
            // ISO-8859-1 gives one byte per char, so the byte count equals the string length. Java
            // bytes are signed, so chars above U+007F become negative values before shift is
            // added.
            byte[] bytes = encodedBytes != null ? encodedBytes.getBytes("ISO-8859-1") : null;
            char[] chars = encodedChars != null ? encodedChars.toCharArray() : null;
            String decoded;
            // ArrayDecoderState.index and length are shared statics, so the lock keeps concurrent
            // calls from overwriting each other's cursor. The table and offset are read into
            // locals inside it.
            synchronized (ArrayDecoderState.lock) {
                char[] table = charTable;
                int offset = charOffset;
                if (decodeBytes) {
                    char[] result = new char[ArrayDecoderState.length = bytes.length];
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        int position = ArrayDecoderState.index;
                        // Input is read from last to first, so the output is reversed. Each byte
                        // plus shift indexes the table, and the entry minus offset becomes the
                        // output char.
                        result[position] = (char) (table[bytes[ArrayDecoderState.length - 1 - position] + shift] - offset);
                        ArrayDecoderState.index = position + 1;
                    }
                    return new String(result);
                }
                if (decodeChars) {
                    char[] result = new char[ArrayDecoderState.length = chars.length];
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        int position = ArrayDecoderState.index;
                        // Same reversed lookup as the byte branch, but shift is subtracted from
                        // each char.
                        result[position] = (char) (table[chars[ArrayDecoderState.length - 1 - position] - shift] - offset);
                        ArrayDecoderState.index = position + 1;
                    }
                    return new String(result);
                }
                // Reached only when both flags are false, and then the int codes are used.
                char[] result = new char[ArrayDecoderState.length = codes.length];
                ArrayDecoderState.index = 0;
                while (ArrayDecoderState.index < ArrayDecoderState.length) {
                    int position = ArrayDecoderState.index;
                    result[position] = (char) (table[codes[ArrayDecoderState.length - 1 - position] - shift] - offset);
                    ArrayDecoderState.index = position + 1;
                }
                decoded = new String(result);
            }
            return decoded;
        } catch (Throwable thrown) {
            // rethrow never returns. The throw here only tells the compiler that this path ends.
            throw rethrow(thrown);
        }
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.onboard_sdk_results_property_view_icon, this);
        ButterKnife.bind(this);
        if (attrs != null) {
            // Shares PropertyView's styleable, so both views accept the same index and name
            // attributes.
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.onboard_sdk_PropertyView,
                    0, 0);
            // The index defaults to 0, so whenever any attributes are present the index text is
            // set, even if the index attribute is absent.
            setIndex(attributes.
                    getInteger(R.styleable.onboard_sdk_PropertyView_onboard_sdk_index, 0));
            int nameId = attributes
                    .getResourceId(R.styleable.onboard_sdk_PropertyView_onboard_sdk_name, 0);
            if (nameId != 0) {
                this.tvName.setText(nameId);
            }
            attributes.recycle();
        }
    }

    public void setName(int res) {
        this.tvName.setText(res);
    }

    public void setName(String name) {
        this.tvName.setText(name);
    }

    public void setIndex(int position) {
        // Locale.US makes the formatting follow US rules whatever the device locale is.
        this.tvIndex
                .setText(String.format(Locale.US, decodeString(null, null, 126 - TextUtils.indexOf("", '0'), "").intern(), position));
    }

    /**
     * Both the pair and its second must be non-null, because refreshIcon reads status directly.
     * The pair's first is ignored.
     */
    public void setValue(Pair<String, ResultsStatus> valueDecision) {
        status = valueDecision.second;
        refreshIcon();
    }

    private void refreshIcon() {
        ivStatus.setImageResource(status.getIconResId());
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type exists only so that callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
