/*
 * Invokes a static method, even a private one, found by class name, method name and exact
 * parameter types.
 */
package com.didiglobal.driver.core.sdk.hybrid;

import com.didichuxing.driver.sdk.log.DriverLogger;

import java.lang.reflect.Method;

/**
 * 反射工具
 */
public class ReflectUtil {

    public static Object invokeStaticMethod(String clazzName, String methodName, Class<?>[] parameterTypes, Object... args) {
        try {
            Class<?> clazz = Class.forName(clazzName);
            Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
            if (method != null) {
                method.setAccessible(true);
                Object o = method.invoke(null, args);
                return o;
            }
        } catch (Exception e) {
            // Any failure, including a missing class or method or an exception thrown inside the
            // target, is logged here and returns null.
            DriverLogger.getInstance().printError("ReflectUtil", "invokeStaticMethod got Exception:", e);
        }
        return null;
    }

}
