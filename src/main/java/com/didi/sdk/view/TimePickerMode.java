package com.didi.sdk.view;

/** Header style of the time pickers: Local (title bar) or Global (own header, global background). */
public enum TimePickerMode {
    Local,
    Global
}
