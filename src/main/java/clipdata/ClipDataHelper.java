/*
 * Prepares a clip before it goes to the clipboard: a sensitive clip (a card number, a code) is
 * marked so that the system's clipboard preview does not show its text.
 */
package clipdata;

import android.content.ClipData;
import android.content.ClipDescription;
import android.os.PersistableBundle;

public class ClipDataHelper {

    public ClipData configure(ClipData data, boolean sensitive) {
        if (data == null) {
            return null;
        }
        ClipDescription description = data.getDescription();
        PersistableBundle extras = description.getExtras();
        if (extras == null) {
            extras = new PersistableBundle();
        }
        extras.putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, sensitive);
        description.setExtras(extras);
        return data;
    }
}
