/*
 * Supplies static factories that build SharedPreferencesStorage objects for a named preferences
 * file, with either the application context or one the caller gives. Every call makes a new
 * storage object.
 */
package com.didichuxing.driver.sdk.storage;

import android.content.Context;

/**
 * 存储器工厂类
 *
 */
public abstract class StorageFactory implements Storage {

    /**
     * 根据名字创建对应的存储器，适用于SharedPreferences存储
     *
     * @param name 对应的sp文件名字
     * @return 存储器
     */
    public static SharedPreferencesStorage create(String name) {
        return new SharedPreferencesStorage(name);
    }

    /**
     * 根据名字和指定的上下文创建对应的存储器
     * @param name 存储名字
     * @param context 上下文
     * @return 存储器
     */
    public static SharedPreferencesStorage createWithContext(String name, Context context) {
        return new SharedPreferencesStorage(name, context);
    }
}
