// Stand-in for the WA SDK's core: keeps what it is given.
package com.wa.sdk.core;

import android.content.Context;

public class WACoreProxy {
    public static Context context = null;
    public static int sdkType;
    public static boolean debugMode;
    public static String userId;
    public static String serverId;
    public static String gameUserId;
    public static int level;

    public static void initialize(Context ctx) {
        context = ctx;
    }

    public static void setSDKType(int type) {
        sdkType = type;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setServerId(String id) {
        serverId = id;
    }

    public static void setGameUserId(String id) {
        gameUserId = id;
    }

    public static void setLevel(int lv) {
        level = lv;
    }
}
