// Stand-in for the game's native code: logs each call and keeps it, in order, in calls.
package com.fenvotix.gamesdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class JniCallback {

    public static final List<String> calls = new ArrayList<>();

    private static void receive(String call) {
        Log.i("JniCallback", call);
        calls.add(call);
    }

    public static void nativeLoginResultCallback(boolean success, String userId, String token) {
        receive("nativeLoginResultCallback(" + success + ", " + userId + ", " + token + ")");
    }

    public static void nativeLogoutCallback(boolean success) {
        receive("nativeLogoutCallback(" + success + ")");
    }

    public static void nativePayCallback(boolean success, String json) {
        receive("nativePayCallback(" + success + ", " + json + ")");
    }
}
