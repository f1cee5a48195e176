/*
 * Builds log lines tagged with the calling code's location and sends them to the logger named by
 * sTAG. fi reads one stack frame through createTagInfo, which packs the simple class name and
 * method name into a tag and the file name and line number into a bracketed suffix. fi then logs
 * the tag, the content and the suffix as one info message.
 */
package com.didi.unifiedPay.util;

import com.didi.sdk.logging.BasePixPresenter;
import com.didi.sdk.logging.LoggerFactory;
import com.didi.sdk.util.NumericUtils;

public class LogUtil {

    public static final boolean debug = false;

    private static String sTAG = "car_log";

    private static TagInfo createTagInfo(int hierarchy) {
        TagInfo tagInfo = new TagInfo();
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        if (stackTraceElements != null && stackTraceElements.length > hierarchy) {
            StackTraceElement stackTraceElement = stackTraceElements[hierarchy];
            String className = stackTraceElement.getClassName();
            if (!NumericUtils.isEmpty(className)) {
                TagInfo.setTagName(tagInfo, className.substring(className.lastIndexOf(".") + 1,
                        className.length()) + "|" + stackTraceElement.getMethodName());
                TagInfo.setJumpInfo(tagInfo, " (" + stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber()
                        + ") ");

            }
        } else {
            TagInfo.setTagName(tagInfo, sTAG);
        }
        return tagInfo;
    }

    private static class TagInfo {
        private String tagName = "";
        private String jumpInfo = "";

        static String getJumpInfo(TagInfo tagInfo) {
            return tagInfo.jumpInfo;
        }

        static String getTagName(TagInfo tagInfo) {
            return tagInfo.tagName;
        }

        static void setJumpInfo(TagInfo tagInfo, String jumpInfo) {
            tagInfo.jumpInfo = jumpInfo;
        }

        static void setTagName(TagInfo tagInfo, String tagName) {
            tagInfo.tagName = tagName;
        }
    }

    public static void d(String tag, String content) {
    }

    public static void fi(String tag, String content){
        BasePixPresenter logger = LoggerFactory.getLogger(sTAG);
        // The index is fixed, so the reported location shifts by one frame if fi is reached
        // through another wrapper method.
        LogUtil.TagInfo tagInfo = createTagInfo(4);
        LogUtil.d(tag,content);
        logger.info("%s %s %s", LogUtil.TagInfo.getTagName(tagInfo), content,
                LogUtil.TagInfo.getJumpInfo(tagInfo));
    }

}
