/*
 * Builds one horizontal lane-guidance bitmap from three parallel strings that hold a letter, a
 * number and a kind code for each lane. The constructor runs the whole pipeline at once. It checks
 * the inputs and sizes the divider once, while the static height is still unset. It then maps each
 * lane to an icon name under the chosen prefix, loads it with fallbacks, and draws the lanes side
 * by side with divider images between them. The joined bitmap and the per-lane array both stay on
 * the instance for the getters. Failures are reported through MapEventTracker.trackLaneFail and
 * show up as null results rather than exceptions.
 */
package com.fenrano.navigation.core.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.didi.common.map.util.DLog;
import com.didi.map.alpha.adapt.MapUtil;
import com.fenrano.navigation.utils.BitmapLoadUtil;
import com.fenrano.navigation.utils.DisplayUtil;

import app.navi.tracking.MapEventTracker;

/**
 * 车道BitMap构建者
 *
 */
public class LaneBitmapBuilder {
    /**
     * 车道高度，单位px，初始化时为44dp，拼接时取第一条车道图标的高度
     */
    private static int laneHeight = -1;

    /**
     * 分隔符宽度，初始化同上
     */
    private static int dividerWidth = -1;

    /**
     * 拼接后的当前车道图标
     */
    private Bitmap laneBitmap;

    /**
     * 用于存放解析后的每一条车道bitmap
     */
    private Bitmap[] laneBitmaps;

    /**
     * 用于记录解析车道时没匹配到资源的个数（替换为默认资源）
     */
    private int missingLaneCount = 0;
    /**
     * 车道线icon前缀
     */
    private String lanePathPrefix = "lane/";

    public LaneBitmapBuilder(Context context, String letters, String numbers, String kinds, boolean remove, boolean isConfigLanePathLegacy) {
        // The prefix must be set before composing, since every asset path below is built from it.
        if (isConfigLanePathLegacy) {
            DLog.d("LaneBitmap", "change to legacy path, icons are in unionnavsdk!");
            lanePathPrefix = "lane_legacy/";
        }
        laneBitmap = this.composeLaneBitmap(context, letters, numbers, kinds, remove);
    }

    /**
     * 拼接车道背景与图标
     *
     * @param letters 车道信息-字母
     * @param numbers 车道信息-数字
     * @param kinds   车道信息-种类
     */
    private Bitmap composeLaneBitmap(Context context, String letters, String numbers, String kinds, boolean noNumberKinds) {

        // Any null string is tracked as a failure and leaves laneBitmap null.
        if (null == letters || null == numbers || null == kinds) {
            MapEventTracker.trackLaneFail("null_null_null");
            return null;
        }

        // toCharArray gives fresh arrays, so the in-place number rewriting in decodeLaneBitmaps
        // does not touch the caller's strings.
        char[] lane_letter_ids = letters.toCharArray();
        char[] lane_number_ids = numbers.toCharArray();
        char[] lane_kind_ids = kinds.toCharArray();

        initDimensions(context);

        laneBitmaps = decodeLaneBitmaps(context, lane_letter_ids, lane_number_ids, lane_kind_ids, noNumberKinds);

        try {
            // Any exception while joining, such as one from Bitmap.createBitmap, turns into a null
            // result; laneBitmaps keeps the decoded lanes either way.
            return concatLaneBitmaps(context, laneBitmaps);
        } catch (Exception e) {
            DLog.d("LaneBitmap", "concat lane bitmaps failed: " + e);
            return null;
        }
    }


    /**
     * Kinds 2 to 5 use only the number, so kind '2' with number '1' gives lane_1_hov.webp. Kind
     * '1' and all other kinds use the lower-cased letter plus the number, unless the number is
     * '0'. For example, 'B','2','1' gives lane_b_2_bus.webp and 'A','0','0' gives lane_a.webp.
     */
    private String buildLaneIconName(char letter, char number, char kind) {
        StringBuffer sb = new StringBuffer();
        sb.append("lane_");
        switch (kind) {
            case '1': //公交
                sb.append(String.valueOf(letter).toLowerCase());
                if (number == '0') {
                    sb.append("_bus.webp");
                } else {
                    sb.append("_");
                    sb.append(String.valueOf(number).toLowerCase());
                    sb.append("_bus.webp");
                }
                break;
            case '2': //HOV
                sb.append(String.valueOf(number).toLowerCase());
                sb.append("_hov.webp");
                break;
            case '3': //潮汐
                sb.append(String.valueOf(number).toLowerCase());
                sb.append("_tide.webp");
                break;
            case '4': //可变车道
                sb.append(String.valueOf(number).toLowerCase());
                sb.append("_variable.webp");
                break;
            case '5': //非机动车道
                sb.append(String.valueOf(number).toLowerCase());
                sb.append("_bicycle.webp");
                break;
            default: //其他
                sb.append(String.valueOf(letter).toLowerCase());
                if (number == '0') {
                    sb.append(".webp");
                } else {
                    sb.append("_");
                    sb.append(String.valueOf(number).toLowerCase());
                    sb.append(".webp");
                }
                break;
        }
        return sb.toString();
    }

    /**
     * 初始化一些参数
     */
    private void initDimensions(Context context) {
        if (null == context) {
            return;
        }
        // The -1 sentinel limits this to the first build. concatLaneBitmaps later overwrites
        // laneHeight with a real height, so the divider is measured only once, and dividerWidth
        // stays -1 if that one load fails.
        if (laneHeight == -1) {
            laneHeight = DisplayUtil.dpToPx(context, 44.0F);
            Bitmap divider = BitmapLoadUtil.loadBitmap(context, lanePathPrefix + "lane_dividingline_hard.webp");
            if (null != divider) {
                dividerWidth = MapUtil.adaptFromXhResource(divider).getWidth();
            }
        }
    }

    private Bitmap concatLaneBitmaps(Context context, Bitmap[] resultBitmap) {

        // A missing array, an empty array or a null first lane gives null, because the first lane
        // sets the height.
        if (null == resultBitmap || resultBitmap.length < 1 || resultBitmap[0] == null) {
            return null;
        }
        int count = resultBitmap.length;

        laneHeight = resultBitmap[0].getHeight();
        // Width is one divider per gap plus every non-null lane; for example, three 60 px lanes
        // with a 4 px divider give 2 * 4 + 180 = 188.
        int bitmapWidth = (count - 1) * dividerWidth;
        for (int i = 0; i < count; i++) {
            if (resultBitmap[i] != null) {
                bitmapWidth += resultBitmap[i].getWidth();
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, laneHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int offset = 0;
        //拼接每一条车道及分隔符
        for (int j = 0; j < count; j++) {
            if (resultBitmap[j] == null) {
                continue;
            }
            canvas.drawBitmap(resultBitmap[j], offset, 0, null);
            offset += resultBitmap[j].getWidth();

            if (j != count - 1) {
                // The divider is reloaded for each gap, and the offset still advances by
                // dividerWidth when that load fails, leaving a blank gap.
                Bitmap divider = BitmapLoadUtil.loadBitmap(context, lanePathPrefix + "lane_dividingline_hard.webp");
                if (null != divider) {
                    canvas.drawBitmap(MapUtil.adaptFromXhResource(divider), offset, 0, null);
                }
                offset += dividerWidth;
            }
        }
        canvas.save();
        canvas.restore();
        return bitmap;
    }

    /**
     * 读取用于拼接当前车道的图标
     */
    public Bitmap getLaneBitmap() {
        return laneBitmap;
    }

    /**
     * 解析当前车道放入数组
     */
    public Bitmap[] decodeLaneBitmaps(Context context, char[] lanes_letters, char[] lanes_numbers, char[] lanes_kinds, boolean remove) {
        if (null == lanes_letters || null == lanes_numbers || null == lanes_kinds) {
            return null;
        }
        // Unequal lengths are tracked as length_exp and return null, which concatLaneBitmaps then
        // turns into a null bitmap.
        if (lanes_letters.length != lanes_numbers.length || lanes_kinds.length != lanes_letters.length) {
            MapEventTracker.trackLaneFail("length_exp");
            return null;
        }
        Bitmap laneBitmaps[] = new Bitmap[lanes_letters.length];
        for (int index = 0; index < lanes_letters.length; index++) {

            boolean isBusLane = false;
            try {
                // Numbers are rewritten in place before naming. HOV becomes '0' when remove is set
                // and '1' otherwise, and tidal or variable lanes with any non-zero number become
                // '1'. So kind '3' with number '2' loads lane_1_tide.webp.
                switch (lanes_kinds[index]) {
                    case '1': //公交
                        isBusLane = true;
                        break;
                    case '2': //HOV
                        if (remove) {
                            lanes_numbers[index] = '0';
                        } else {

                            lanes_numbers[index] = '1';
                        }
                        break;
                    case '3': //潮汐
                    case '4': //可变车道
                        if (lanes_numbers[index] != '0') {
                            lanes_numbers[index] = '1';
                        }
                        break;
                    case '5': //非机动车道
                        break;
                }
            } catch (Exception e) {
                isBusLane = false;
            }

            // 解析当前车道
            String temp = buildLaneIconName(lanes_letters[index], lanes_numbers[index], lanes_kinds[index]);
            String res_id = lanePathPrefix + temp;
            DLog.d("LaneBitmap", "resId = " + res_id);
            // missingLaneCount grows both when the generated name is already the generic
            // lane_d.webp and when a lane falls back to it.
            if (res_id.equals(lanePathPrefix + "lane_d.webp")) {
                missingLaneCount++;
            }
            laneBitmaps[index] = BitmapLoadUtil.loadBitmap(context, res_id);
            DLog.d("LaneBitmap", "bitmap = " + laneBitmaps[index]);

            if (null != laneBitmaps[index]) {
                laneBitmaps[index] = MapUtil.adaptFromXhResource(laneBitmaps[index]);
            } else {
                //匹配不到的车道补个 d
                if (isBusLane) {
                    // Bus lanes fall back to lane_d_bus.webp without counting or tracking. Other
                    // lanes fall back to lane_d.webp and report letter_number_kind with the
                    // rewritten number. A fallback that also fails leaves a null slot, which
                    // concatLaneBitmaps skips.
                    laneBitmaps[index] = BitmapLoadUtil.loadBitmap(context, lanePathPrefix + "lane_d_bus.webp");
                } else {
                    laneBitmaps[index] = BitmapLoadUtil.loadBitmap(context, lanePathPrefix + "lane_d.webp");
                    missingLaneCount++;
                    MapEventTracker.trackLaneFail(lanes_letters[index] + "_" + lanes_numbers[index] + "_" + lanes_kinds[index]);
                }
                if (null != laneBitmaps[index]) {
                    laneBitmaps[index] = MapUtil.adaptFromXhResource(laneBitmaps[index]);
                }
            }
        }
        return laneBitmaps;
    }

    /**
     * 读取解析后的车道列表
     */
    public Bitmap[] getLaneBitmaps() {
        return laneBitmaps;
    }
}
