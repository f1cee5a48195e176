/*
 * Static helpers for phone number text: masking the middle of a value, checking for all digits,
 * removing spaces, and inserting spaces where the current or a given country rule's format string
 * has them. formatForCurrentCountry reads the rule from CountryManager and delegates to
 * formatByRule, which only looks at where the format has spaces, not at its other characters.
 */
package app.text;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.util.NumericUtils;
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.country.CountryManager;

import java.util.regex.Pattern;

public class PhoneNumberUtils2 {

    /**
     * Keeps at most three characters at each end and stars the rest. "12345678": k = 4, head
     * "123", tail "678", 2 stars, giving "123**678". For lengths 2 to 6 head and tail cover the
     * whole value, so it comes back unchanged; null, empty and single-character values are
     * returned as given.
     */
    public static String mask(String value) {
        if (!TextUtils.isEmpty(value) && 2 <= value.length()) {
            int k = value.length() / 2;
            String head;
            if (k > 3) {
                head = value.substring(0, 3);
            } else {
                head = value.substring(0, k);
            }

            String tail;
            if (value.length() - k > 3) {
                tail = value.substring(value.length() - 3, value.length());
            } else {
                tail = value.substring(k, value.length());
            }

            k = value.length() - head.length() - tail.length();
            StringBuffer buffer = new StringBuffer();
            buffer.append(head);

            for (int i = 0; i < k; ++i) {
                buffer.append("*");
            }

            buffer.append(tail);
            value = buffer.toString();
        }
        return value;
    }

    public static boolean isNumeric(String number) {
        if (NumericUtils.isEmpty(number)) {
            return false;
        }

        // matches() needs the whole string to fit, so any non-digit fails; the empty case never
        // gets here because it returns false above.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(number).matches();
    }

    public static String stripSpaces(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Only the plain space character is removed; tabs and other whitespace stay.
        return text.replaceAll(" ", "");
    }

    public static String formatForCurrentCountry(String text) {
        CountryListResponse.CountryRule current = CountryManager.getInstance().getCurrentRule();
        return formatByRule(text, current);
    }

    /**
     * Only space positions in the format matter. Format "xxx xxxx" with "1234567": characters 1 to
     * 3 sit on x positions, and at '4' the cursor is on the space, so a space goes first and the
     * cursor moves twice, giving "123 4567". Characters past the end of the format are appended
     * with no spaces. Empty text, a null rule or an empty format return the text unstripped.
     */
    public static String formatByRule(@NonNull String text, CountryListResponse.CountryRule rule) {
        if (TextUtils.isEmpty(text) || rule == null) {
            return text;
        }
        String format = rule.format;
        if (NumericUtils.isEmpty(format)) {
            return text;
        }
        text = stripSpaces(text);
        StringBuffer sb = new StringBuffer();
        char[] chars = text.toCharArray();
        int formatCursor = 0;
        for (char c : chars) {
            // Two adjacent spaces in the format produce only one space, because the cursor then
            // advances past the second without checking it.
            if (formatCursor < format.length() && format.charAt(formatCursor) == ' ') {
                sb.append(' ');
                sb.append(c);
                formatCursor++;
            } else {
                sb.append(c);
            }
            formatCursor++;
        }
        return sb.toString();
    }

}
