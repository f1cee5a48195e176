/*
 * Calls optional static tool methods by reflection when the tool classes are on the classpath.
 * invokeTool builds the class name from a package prefix and derives parameter types from the
 * argument values. It silently does nothing if the tool, class or method is absent or the call
 * throws.
 */
package com.didichuxing.omega.sdk.common.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.lang.reflect.Method;

public class PrismToolInvoker {
    private static void invokeTool(String basePath, String cls, String mtd, Object... args) {
        if (!isToolAvailable()) {
            return;
        }
        if (TextUtils.isEmpty(cls) || TextUtils.isEmpty(mtd)) {
            return;
        }

        String clsFullPath = basePath + cls;

        try {
            Class<?> clazz = Class.forName(clsFullPath);
            Method method = null;

            Class<?>[] parameterTypes = null;
            if(args != null && args.length > 0){
                parameterTypes = new Class[args.length];
                for(int i = 0; i < args.length;i++){
                    Object o = args[i];
                    // Application is tested before Context because it is a Context subclass. The
                    // target must declare exactly Application, Context or View, or else each other
                    // argument's runtime class, so a boxed Integer needs an Integer parameter, not
                    // int.
                    if(o instanceof Application){
                        parameterTypes[i] = Application.class;
                    }else if(o instanceof Context){
                        parameterTypes[i] = Context.class;
                    }else if(o instanceof View){
                        parameterTypes[i] = View.class;
                    }else{
                        // A null argument throws here, and the whole call is silently dropped.
                        parameterTypes[i] = o.getClass();
                    }
                }
            }
            if(parameterTypes == null){
                method = clazz.getDeclaredMethod(mtd);
            }else{
                method = clazz.getDeclaredMethod(mtd, parameterTypes);
            }

            if (method == null) {
                return;
            }
            method.setAccessible(true);

            if (args != null && args.length > 0) {
                // The receiver is null, so only static methods can be called.
                method.invoke(null, args);
            } else {
                method.invoke(null);
            }

        } catch (Throwable ignored) {
        }
    }

    public static void invokeSecurityTool(String cls, String mtd, Object... args) {
        invokeTool("com.xiaojuchefu.prism.tool.security.", cls, mtd, args);
    }

    public static void runScanCodeTest(Object... args) {
        invokeTool("com.xiaojuchefu.prism.tool.test.", "TestToolHandler", "omegaScanCodeTest", args);
    }

    private static int toolStatus;

    public static boolean isToolAvailable() {
        // Only a missing class is cached; when the class is present, Class.forName runs on every
        // call.
        if (1 == toolStatus) {
            return false;
        }

        String testClsName = "com.xiaojuchefu.prism.tool.PrismTool";

        try {
            Class.forName(testClsName);
            return true;
        } catch (Throwable ignored) {
        }
        toolStatus = 1;
        return false;
    }
}
