/*
 * Bundles a RichInfo, its extra model and an integer type as public mutable fields, with no logic.
 */
package ui.richinfo;

import com.didi.global.globaluikit.richinfo.RichInfo;
import com.didi.global.globaluikit.richinfo.model.RichInfoExtraModel;

public class RichInfoHolder {
    public RichInfo richInfo;
    public RichInfoExtraModel extra;
    public int type;
}
