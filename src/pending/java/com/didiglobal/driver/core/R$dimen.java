/*
 * Integer handles for dimension resources sizing a guide pop-up: arrow sizes and padding, message
 * text and line extra sizes, padding, top margin and width limits.
 */
package com.didiglobal.driver.core;

public final class R$dimen {
    /**
     * The 2height and 2width entries are separate handles from arrow_height and arrow_width.
     */
    public static int guide_pop_arrow_2height = 2131165705;
    public static int guide_pop_arrow_2width = 2131165706;
    public static int guide_pop_arrow_height = 2131165707;
    public static int guide_pop_arrow_padding = 2131165708;
    public static int guide_pop_arrow_width = 2131165709;
    public static int guide_pop_msg_line_extra_size = 2131165710;
    public static int guide_pop_msg_size = 2131165711;
    public static int guide_pop_padding = 2131165712;
    public static int guide_pop_padding_top = 2131165713;
    public static int guide_pop_top_margin = 2131165714;
    public static int guide_pop_width_max = 2131165715;
    public static int guide_pop_width_min = 2131165716;

    private R$dimen() {
    }
}
