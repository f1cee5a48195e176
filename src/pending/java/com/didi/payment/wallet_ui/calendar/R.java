package com.didi.payment.wallet_ui.calendar;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int cur_day_bg_color = 0x7f0401da;
        public static int cur_day_text_color = 0x7f0401db;
        public static int disabled_day_text_color = 0x7f040224;
        public static int enabled_day_text_color = 0x7f040264;
        public static int max_date = 0x7f0404e8;
        public static int min_date = 0x7f040508;
        public static int selected_day_background_color = 0x7f040691;
        public static int selected_day_text_color = 0x7f040692;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int date_picker_day_height = 0x7f07010d;
        public static int date_picker_day_of_week_height = 0x7f07010e;
        public static int date_picker_day_of_week_text_size = 0x7f07010f;
        public static int date_picker_day_selector_radius = 0x7f070110;
        public static int date_picker_day_text_size = 0x7f070111;
        public static int date_picker_day_width = 0x7f070112;
        public static int date_picker_month_height = 0x7f070113;
        public static int date_picker_month_text_size = 0x7f070114;
        public static int day_picker_button_margin_top = 0x7f070115;
        public static int day_picker_padding_horizontal = 0x7f070116;
        public static int day_picker_padding_top = 0x7f070117;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int wallet_calendar_next_selector = 0x7f081121;
        public static int wallet_calendar_next_year_selector = 0x7f081122;
        public static int wallet_calendar_prev_selector = 0x7f081123;
        public static int wallet_calendar_prev_year_selector = 0x7f081124;
        public static int wallet_icon_calendar_next_disabled = 0x7f0811c3;
        public static int wallet_icon_calendar_next_enabled = 0x7f0811c4;
        public static int wallet_icon_calendar_prev_disabled = 0x7f0811c5;
        public static int wallet_icon_calendar_prev_enabled = 0x7f0811c6;
        public static int wallet_icon_calendar_year_next_disabled = 0x7f0811c7;
        public static int wallet_icon_calendar_year_next_enabled = 0x7f0811c8;
        public static int wallet_icon_calendar_year_prev_disabled = 0x7f0811c9;
        public static int wallet_icon_calendar_year_prev_enabled = 0x7f0811ca;
    }

    public static final class id {
        private id() {
        }

        public static int btn_confirm = 0x7f0a01a1;
        public static int calendar_view = 0x7f0a0235;
        public static int cl_content = 0x7f0a02d7;
        public static int iv_close = 0x7f0a0945;
        public static int iv_next_year = 0x7f0a09b5;
        public static int iv_pre_year = 0x7f0a09d9;
        public static int month_view = 0x7f0a0d26;
        public static int month_view_pager = 0x7f0a0d27;
        public static int next = 0x7f0a0dd5;
        public static int prev = 0x7f0a0f8e;
        public static int tv_month_name = 0x7f0a155c;
    }

    public static final class layout {
        private layout() {
        }

        public static int wallet_ui_calendar_drawer = 0x7f0d0680;
        public static int wallet_ui_calendar_month_item = 0x7f0d0681;
        public static int wallet_ui_calendar_view = 0x7f0d0682;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int CalendarView_cur_day_bg_color = 0x00000000;
        public static int CalendarView_cur_day_text_color = 0x00000001;
        public static int CalendarView_disabled_day_text_color = 0x00000002;
        public static int CalendarView_enabled_day_text_color = 0x00000003;
        public static int CalendarView_max_date = 0x00000004;
        public static int CalendarView_min_date = 0x00000005;
        public static int CalendarView_selected_day_background_color = 0x00000006;
        public static int CalendarView_selected_day_text_color = 0x00000007;
        public static int[] CalendarView = {
                0x7f0401da, 0x7f0401db, 0x7f040224, 0x7f040264,
                0x7f0404e8, 0x7f040508, 0x7f040691, 0x7f040692
        };
    }
}
