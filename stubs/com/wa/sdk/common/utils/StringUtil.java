// Stand-in for the WA SDK's string helper.
package com.wa.sdk.common.utils;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
