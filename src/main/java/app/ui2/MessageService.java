/*
 * Contract to show and dismiss a text message in a context.
 */
package app.ui2;

import android.content.Context;

public interface MessageService {
    void show(Context context, String msg);

    void dismiss(Context context, String msg);
}
