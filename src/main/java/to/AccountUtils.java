package to;

import android.text.Html;
import android.text.TextUtils;

/**
 * Message text for the driver dialogs: c reads the message as HTML, as the driver dialogs do with
 * their other texts, so markup such as bold or colour shows as styled text.
 */
public final class AccountUtils {

    private AccountUtils() {
    }

    public static CharSequence c(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return Html.fromHtml(text);
    }
}
