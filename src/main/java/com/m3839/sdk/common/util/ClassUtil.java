/*
 * Reports whether Class.forName fails to find the named class. On failure it prints the stack
 * trace and returns true.
 */
package com.m3839.sdk.common.util;

public class ClassUtil {

    /*
     * 判断指定名称的类是否无法加载
     */
    public static boolean isClassMissing(String className) {
        Class<?> proxy = null;
        try {
            proxy = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return proxy == null;
    }

}
