/*
 * A lazily created singleton whose resolveValue ignores the key and always returns the caller's
 * default, so a null default yields null.
 */
package com.didiglobal.envconfigsdk.envconfigtool;

public class EnvConfigTool {

    public static EnvConfigTool getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private EnvConfigTool() { }

    private static class SingletonHolder {
        private static final EnvConfigTool INSTANCE = new EnvConfigTool() ;
    }

    /* 返回默认值 */
    public String resolveValue(String key, String defValue) {
        return defValue;
    }
}
