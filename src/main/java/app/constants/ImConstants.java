/*
 * Shared key strings for IM push quick replies and default common expressions.
 */
package app.constants;

public class ImConstants {
    public static String pushQuickReplyKey = "driver_im_pushquickReply";
    public static String commonExpressionsDefaultsKey = "IM_common_expressions_defaults";
}
