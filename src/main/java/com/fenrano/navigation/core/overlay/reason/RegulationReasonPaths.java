/*
 * Describes one regulation reason bubble's resources: the base option receives the position and
 * type, and this class keeps the icon type that RegulationReasonBitmapLoader turns into a file.
 * File names come from a fixed table of eight icons, four normal followed by four big, looked up
 * by zero-based index.
 */
package com.fenrano.navigation.core.overlay.reason;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;
import com.fenrano.navigation.utils.HWLogWrapper;

public class RegulationReasonPaths extends BaseBubbleBitmapOpt {

    // 资源文件路径
    private final String[] fileNames = {
            "regulations/ic_type_1_day.webp", "regulations/ic_type_2_day.webp",
            "regulations/ic_type_3_day.webp", "regulations/ic_type_4_day.webp",
            "regulations/ic_type_1_day_big.webp", "regulations/ic_type_2_day_big.webp",
            "regulations/ic_type_3_day_big.webp", "regulations/ic_type_4_day_big.webp"
    };

    // 不可通行气泡icon的类型
    private int reasonIconType;

    public RegulationReasonPaths(long type, String pos, int iconType) {
        super(pos, type);
        reasonIconType = iconType;
    }

    public int getReasonIconType() {
        return reasonIconType;
    }

    @Override
    public String getFileName(int index) {
        // An out-of-range index, such as 8 for type 9, is logged and returns an empty name instead
        // of throwing.
        try {
            return fileNames[index];
        } catch (Throwable e) {
            HWLogWrapper.log("RegulationReasonBitmapLoader",
                    "getFileName -- exp = " + e);
            return "";
        }
    }

    @Override
    public String getResourcePaths() {
        // Built from the base description, the icon type and the current milliseconds, ending with
        // "|"; the time part makes the result change from one call to the next.
        String paths = super.toString() + "reason_icon_" + reasonIconType;
        paths += System.currentTimeMillis() + "|";
        return paths;
    }
}
