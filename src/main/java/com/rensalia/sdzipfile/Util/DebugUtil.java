/*
 * Reports whether the app's debuggable flag is set, which is true for debug builds by default.
 */
package com.rensalia.sdzipfile.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtil {
    /**
     * 是否为调试版本
     */
    public static boolean isDebugVersion(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
