/*
 * Wraps the input box style for a sheet's editable extra area.
 */
package com.didi.global.globalone.sheet;

public class SheetInputHolder {
    public SheetConfig.SheetInputStyle inputStyle;//输入框样式
}
